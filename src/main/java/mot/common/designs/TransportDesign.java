/*
 * Fixed-price transport project with no fields of its own. Its name, cost, capacity and image are
 * constants, so nothing beyond the base element is written to XML.
 */
package mot.common.designs;

import mot.common.technology.TechnologyList;
import mot.common.util.ApplicationError;
import mot.common.xml.XMLBean;
import mot.common.xml.XMLWriter;

public class TransportDesign extends XMLBean implements ProjectDesign
{
   public static final String PROJECT_IMAGE = "images/backgrounds/project_transport.jpg";
   private static final int COST_TO_BUILD = 200;
   private static final int SPACE_ON_TRANSPORT = 25;
   

   @Override
   public String getName()
   {
      return "Transport";
   }


   @Override
   protected String getElementName()
   {
      return "transport-design";
   }


   /**
    * Gives the same value as the static getCostToBuild, which outpost and space station designs
    * add when they include a transport.
    */
   @Override
   public int getCostToBuildOnPlanet(TechnologyList techs)
   {
      return COST_TO_BUILD;
   }


   public static String getProjectImage()
   {
      return PROJECT_IMAGE;
   }


   public static int getCostToBuild()
   {
      return COST_TO_BUILD;
   }
   
   
   public static int getSpace()
   {
      return SPACE_ON_TRANSPORT;
   }


   @Override
   protected void writeXMLContent(XMLWriter w) throws ApplicationError
   {
      // nothing to write
   }


   /**
    * Makes the protected element name available to callers outside the class hierarchy.
    */
   public String getProjectElementName()
   {
      return getElementName();
   }
   
   
   public String getDescription()
   {
      return "Commercial Transport with capacity " + SPACE_ON_TRANSPORT;
   }
}
