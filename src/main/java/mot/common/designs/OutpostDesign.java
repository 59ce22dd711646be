/*
 * Build project for an outpost hull, optionally bundled with a transport. The hull is looked up by
 * name, and the transport flag is written to XML after the inherited fields.
 */
package mot.common.designs;

import mot.common.technology.Hull;
import mot.common.technology.Technologies;
import mot.common.technology.TechnologyList;
import mot.common.util.ApplicationError;
import mot.common.xml.XMLWriter;

public class OutpostDesign extends BuildDesign implements ProjectDesign
{
   private boolean includeTransport = false;


   public OutpostDesign()
   {
   }


   public OutpostDesign(Hull t)
   {
      super(t);
   }


   @Override
   public int getCostToBuildOnPlanet(TechnologyList techs) throws ApplicationError
   {
      // Including the transport adds TransportDesign's fixed cost. For example, a hull costing 300
      // with a transport costs 300 + 200 = 500; without one, only the hull's cost counts.
      int extraCost = 0;
      if (isIncludeTransport()) extraCost = TransportDesign.getCostToBuild();
      
      return getOutpost().getCostToBuild() + extraCost;
   }


   // lookup
   public Hull getOutpost() throws ApplicationError
   {
      if (name == null) return null;
      
      return Technologies.getHull(name);
   }


   @Override
   protected String getElementName()
   {
      return "outpost-design";
   }


   @Override
   protected void writeXMLContent(XMLWriter w) throws ApplicationError
   {
      super.writeXMLContent(w);
      w.addElement("include-transport", includeTransport);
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
