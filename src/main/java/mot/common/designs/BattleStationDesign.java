/*
 * Build project for a battle station. It is stored as a hull name and resolved through
 * Technologies.getHull when needed.
 */
package mot.common.designs;

import mot.common.technology.Hull;
import mot.common.technology.Technologies;
import mot.common.technology.TechnologyList;
import mot.common.util.ApplicationError;

public class BattleStationDesign extends BuildDesign implements ProjectDesign
{

   public BattleStationDesign()
   {
   }


   public BattleStationDesign(Hull t)
   {
      super(t);
   }


   @Override
   public int getCostToBuildOnPlanet(TechnologyList techs) throws ApplicationError
   {
      // Ignores the planet's technologies and charges the hull's own build cost. A name must be
      // set first, since the lookup returns null without one.
      return getBattleStation().getCostToBuild();
   }


   // lookup
   public Hull getBattleStation() throws ApplicationError
   {
      if (name == null) return null;
      
      return Technologies.getHull(name);
   }


   @Override
   protected String getElementName()
   {
      return "battle-station-design";
   }
}
