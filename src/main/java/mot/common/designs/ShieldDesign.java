/*
 * Build project for a planet-mounted shield, stored by name and resolved through
 * Technologies.getShield when it is priced.
 */
package mot.common.designs;

import mot.common.technology.Shield;
import mot.common.technology.Technologies;
import mot.common.technology.TechnologyList;
import mot.common.util.ApplicationError;

public class ShieldDesign extends BuildDesign implements ProjectDesign
{
   public static final int PLANET_COST_FACTOR = 5;
   

   public ShieldDesign()
   {
   }


   public ShieldDesign(Shield t)
   {
      super(t);
   }


   @Override
   public int getCostToBuildOnPlanet(TechnologyList techs) throws ApplicationError
   {
      // A planet shield costs five times the shield's own build cost; for example, 50 becomes 250.
      // The planet's technologies are ignored, and a name must be set.
      return PLANET_COST_FACTOR * getShield().getCostToBuild();
   }


   // lookup
   public Shield getShield() throws ApplicationError
   {
      if (name == null) return null;
      
      return Technologies.getShield(name);
   }


   @Override
   protected String getElementName()
   {
      return "shield-design";
   }
}
