package mot.common.designs;

import mot.common.technology.Technologies;
import mot.common.technology.TechnologyList;
import mot.common.technology.Weapon;
import mot.common.util.ApplicationError;

/**
 * The design of a project that builds a weapon on a planet.
 */
public class WeaponDesign extends BuildDesign implements ProjectDesign
{
   /**
    * A weapon built on a planet costs this many times its cost on a craft.
    */
   public static final int PLANET_COST_FACTOR = 2;


   /**
    * Constructor.
    */
   public WeaponDesign()
   {
   }


   /**
    * Constructor.
    */
   public WeaponDesign(Weapon t)
   {
      super(t);
   }


   @Override
   public int getCostToBuildOnPlanet(TechnologyList techs) throws ApplicationError
   {
      // A weapon costing 15 on a craft costs 2 × 15 = 30 here.
      return PLANET_COST_FACTOR * getWeapon().getCostToBuild();
   }


   /**
    * The weapon, or null when the name is unset.
    */
   public Weapon getWeapon() throws ApplicationError
   {
      // An unset name gives null without a lookup.
      if (name == null) return null;

      return Technologies.getWeapon(name);
   }


   @Override
   protected String getElementName()
   {
      return "weapon-design";
   }
}
