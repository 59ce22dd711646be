/*
 * Build project for constructing a planet in a named solar system. The construction tech is kept
 * by name and looked up through Technologies.getMiscTechnology, while the system name is carried
 * alongside it and written to XML.
 */
package mot.common.designs;

import mot.common.technology.PlanetConstruction;
import mot.common.technology.Technologies;
import mot.common.technology.TechnologyList;
import mot.common.util.ApplicationError;
import mot.common.xml.XMLWriter;

public class ConstructPlanetDesign extends BuildDesign implements ProjectDesign
{
   public static final int BORALIUM_COST = 200;
   private String solarSystem;


   public ConstructPlanetDesign()
   {
   }


   public ConstructPlanetDesign(PlanetConstruction t, String systemName)
   {
      super(t);
      this.solarSystem = systemName;
   }


   @Override
   public int getCostToBuildOnPlanet(TechnologyList techs) throws ApplicationError
   {
      return getPlanetConstructionTech().getCostToBuild();
   }


   @Override
   protected String getElementName()
   {
      return "construct-planet-design";
   }


   @Override
   protected void writeXMLContent(XMLWriter w) throws ApplicationError
   {
      // Writes the inherited design content first and then adds the solar-system element, so the
      // system name follows the base fields in the output.
      super.writeXMLContent(w);
      w.addElement("solar-system", solarSystem);
   }


   public PlanetConstruction getPlanetConstructionTech() throws ApplicationError
   {
      if (name == null) return null;
      return (PlanetConstruction) Technologies.getMiscTechnology(name);
   }


   public void setSolarSystem(String s)
   {
      solarSystem = s;
   }


   public String getSolarSystem()
   {
      return solarSystem;
   }
}
