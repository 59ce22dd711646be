/*
 * Build project for a space station hull, optionally bundled with a transport. The hull is looked
 * up by name through Technologies.getHull, and the transport flag is written to XML after the
 * inherited fields.
 */
package mot.common.designs;

import mot.common.technology.Hull;
import mot.common.technology.Technologies;
import mot.common.technology.TechnologyList;
import mot.common.util.ApplicationError;
import mot.common.xml.XMLWriter;

public class SpaceStationDesign extends BuildDesign implements ProjectDesign
{
   private boolean includeTransport = false;


   public SpaceStationDesign()
   {
   }


   public SpaceStationDesign(Hull t)
   {
      super(t);
   }


   @Override
   public int getCostToBuildOnPlanet(TechnologyList techs) throws ApplicationError
   {
      int extraCost = 0;
      // Including the transport adds TransportDesign's fixed cost. For example, a station hull
      // costing 400 with a transport costs 400 + 200 = 600; without one, only the hull's cost
      // counts.
      if (isIncludeTransport()) extraCost = TransportDesign.getCostToBuild();

      return getSpaceStation().getCostToBuild() + extraCost;
   }


   @Override
   protected String getElementName()
   {
      return "space-station-design";
   }


   @Override
   protected void writeXMLContent(XMLWriter w) throws ApplicationError
   {
      super.writeXMLContent(w);
      w.addElement("include-transport", includeTransport);
   }


   // lookup
   public Hull getSpaceStation() throws ApplicationError
   {
      if (name == null) return null;
      
      return Technologies.getHull(name);
   }


   public void setIncludeTransport(boolean b)
   {
      includeTransport = b;
   }


   public boolean isIncludeTransport()
   {
      return includeTransport;
   }
}
