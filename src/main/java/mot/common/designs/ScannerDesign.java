/*
 * Build project for a planet-mounted scanner, stored by name and resolved through
 * Technologies.getScanner when it is priced.
 */
package mot.common.designs;

import mot.common.technology.Scanner;
import mot.common.technology.Technologies;
import mot.common.technology.TechnologyList;
import mot.common.util.ApplicationError;

public class ScannerDesign extends BuildDesign implements ProjectDesign
{
   public static final int PLANET_COST_FACTOR = 3;
   

   public ScannerDesign()
   {
   }


   public ScannerDesign(Scanner t)
   {
      super(t);
   }


   @Override
   public int getCostToBuildOnPlanet(TechnologyList techs) throws ApplicationError
   {
      // A planet scanner costs three times the scanner's own build cost; for example, 40 becomes
      // 120. The planet's technologies play no part, and a name must be set.
      return PLANET_COST_FACTOR * getScanner().getCostToBuild();
   }


   // lookup
   public Scanner getScanner() throws ApplicationError
   {
      if (name == null) return null;
      
      return Technologies.getScanner(name);
   }


   @Override
   protected String getElementName()
   {
      return "scanner-design";
   }
}
