package mot.common.designs;

import mot.common.technology.GeneralTechnologyList;
import mot.common.technology.Technology;
import mot.common.technology.TechnologyBundle;
import mot.common.technology.TechnologyList;

/**
 * The sorting of the parts needed for a build: those to be paid for and those the salvage
 * covers. One instance may serve several crafts, so a salvaged unit is used once.
 */
public class WorkTupple
{
   /**
    * The parts to be paid for.
    */
   TechnologyList techsToBuild = new GeneralTechnologyList();

   /**
    * The salvaged parts used.
    */
   TechnologyList freeTechs = new GeneralTechnologyList();


   /**
    * Sorts one unit of the technology; a null technology is ignored.
    */
   public void fill(Technology t, TechnologyList salvage)
   {
      if (t == null) return;

      // Salvage covers a unit only while it has more of it than are already taken free; with 2
      // salvaged, the third unit goes to techsToBuild.
      if (salvage != null && salvage.getQuantity(t) > freeTechs.getQuantity(t))
      {
         freeTechs.add(t);
      }
      else
      {
         techsToBuild.add(t);
      }
   }


   /**
    * Sorts every unit of the bundles; null bundles are ignored.
    */
   public void fill(TechnologyBundle[] bundles, TechnologyList salvage)
   {
      // A null array adds nothing.
      if (bundles == null) return;

      for (int i = 0; i < bundles.length; i++)
      {
         // One call per unit so that the salvage limit is applied unit by unit.
         for (int q = 0; q < bundles[i].getQty(); q++)
         {
            fill(bundles[i].getTechnology(), salvage);
         }
      }
   }
}
