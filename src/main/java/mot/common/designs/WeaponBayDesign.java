package mot.common.designs;

import java.util.ArrayList;

import mot.common.technology.Technologies;
import mot.common.technology.Weapon;
import mot.common.technology.Weapons;
import mot.common.util.ApplicationError;
import mot.common.xml.XMLBean;
import mot.common.xml.XMLWriter;

/**
 * A weapon bay of a craft design: the names of its weapons, one entry per weapon.
 */
public class WeaponBayDesign extends XMLBean
{
   /**
    * Names may repeat; each entry is one unit, so two "laser" entries are two lasers.
    */
   private ArrayList<String> weapons = new ArrayList<String>();


   /**
    * Property Access method: adds a weapon by name.
    */
   public void setWeapon(String name)
   {
      weapons.add(name);
   }


   /**
    * Removes one weapon of that name; false when the bay has none.
    */
   public boolean remove(String name)
   {
      // Takes out only the first matching entry, so one unit.
      return weapons.remove(name);
   }


   /**
    * The weapon names, one per weapon.
    */
   public ArrayList<String> getWeaponNames()
   {
      // This is the bay's own list, so changes made to it change the bay.
      return weapons;
   }


   /**
    * The weapons, one unit per weapon.
    */
   public Weapons getWeaponsList() throws ApplicationError
   {
      Weapons list = new Weapons();
      for (String name : weapons)
      {
         Weapon w = Technologies.getWeapon(name);
         // One unknown name fails the whole list rather than being skipped.
         if (w == null) throw new ApplicationError("WeaponBayDesign no weapon " + name);
         list.add(w);
      }
      return list;
   }


   @Override
   protected void writeXMLContent(XMLWriter w) throws ApplicationError
   {
      for (String name : weapons)
      {
         // One element per unit, matching setWeapon, which adds one name per call.
         w.addElement("weapon", name);
      }
   }


   @Override
   protected String getElementName()
   {
      return "weapon-bay";
   }
}
