package mot.common.designs;

import java.util.ArrayList;

import mot.common.technology.TechnologyBundle;
import mot.common.technology.Weapon;
import mot.common.technology.WeaponBundle;
import mot.common.technology.Weapons;
import mot.common.util.ApplicationError;
import mot.common.xml.XMLBean;
import mot.common.xml.XMLWriter;

/**
 * The weapon bays of a craft design; weapons added go to the last bay.
 */
public class WeaponBaysDesign extends XMLBean
{
   /**
    * Order matters: add and remove both work from the last bay.
    */
   private ArrayList<WeaponBayDesign> bays = new ArrayList<WeaponBayDesign>();


   /**
    * Property Access method: adds a bay.
    */
   public void setWeaponBay(WeaponBayDesign bay)
   {
      bays.add(bay);
   }


   /**
    * Adds the weapon to the last bay, making the first bay when there is none.
    */
   public void add(Weapon w)
   {
      // The first bay is made only when a weapon is first added.
      if (bays.isEmpty()) bays.add(new WeaponBayDesign());

      bays.get(bays.size() - 1).setWeapon(w.getName());
   }


   /**
    * Removes one unit of the weapon from the last bay that has it.
    */
   public void remove(Weapon w)
   {
      // Searches from the last bay back, so units come off the newest bay first; a weapon no bay
      // holds is ignored.
      for (int i = bays.size() - 1; i >= 0; i--)
      {
         if (bays.get(i).remove(w.getName())) return;
      }
   }


   /**
    * Access method.
    */
   public WeaponBayDesign[] getBaysAsArray()
   {
      // A new array each call, but the bays in it are the design's own.
      return bays.toArray(new WeaponBayDesign[bays.size()]);
   }


   /**
    * The number of weapons in all bays.
    */
   public int getQtyWeapons()
   {
      int qty = 0;
      for (WeaponBayDesign bay : bays)
      {
         // Counts units, so a bay holding the same weapon twice adds 2.
         qty += bay.getWeaponNames().size();
      }
      return qty;
   }


   /**
    * True when a bay holds a weapon of that name.
    */
   public boolean contains(String name)
   {
      for (WeaponBayDesign bay : bays)
      {
         if (bay.getWeaponNames().contains(name)) return true;
      }
      return false;
   }


   /**
    * True when a bay holds the weapon.
    */
   public boolean contains(Weapon w)
   {
      return contains(w.getName());
   }


   /**
    * The weapons of all bays, one unit per weapon.
    */
   public Weapons getAllWeaponsAsList() throws ApplicationError
   {
      Weapons all = new Weapons();
      for (WeaponBayDesign bay : bays)
      {
         // Throws when any bay names an unknown weapon.
         all.add(bay.getWeaponsList());
      }
      return all;
   }


   /**
    * One bundle per weapon with its number.
    */
   public WeaponBundle[] getDistinctWeapons() throws ApplicationError
   {
      return getAllWeaponsAsList().getDistinct();
   }


   /**
    * The weapons beyond those the craft carries (all of them when it carries none).
    */
   public TechnologyBundle[] getDistinct(Weapons craftWeapons) throws ApplicationError
   {
      return getAllWeaponsAsList().getDistinct(craftWeapons);
   }


   @Override
   protected void writeXMLContent(XMLWriter w) throws ApplicationError
   {
      // Bays are written in order, so the last bay is still last when read back.
      for (WeaponBayDesign bay : bays)
      {
         bay.toXML(w);
      }
   }


   @Override
   protected String getElementName()
   {
      return "weapon-bays";
   }
}
