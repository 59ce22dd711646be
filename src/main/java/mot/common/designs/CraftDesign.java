package mot.common.designs;

import java.util.ArrayList;
import java.util.Collections;

import mot.common.bean.MotComparable;
import mot.common.bean.NameList;
import mot.common.bean.NamedObject;
import mot.common.lang.L;
import mot.common.technology.Computer;
import mot.common.technology.Computers;
import mot.common.technology.Engine;
import mot.common.technology.GeneralTechnologyList;
import mot.common.technology.Hull;
import mot.common.technology.Scanner;
import mot.common.technology.Scanners;
import mot.common.technology.Shield;
import mot.common.technology.Shields;
import mot.common.technology.Special;
import mot.common.technology.Specials;
import mot.common.technology.Technologies;
import mot.common.technology.Technology;
import mot.common.technology.TechnologyList;
import mot.common.technology.WeaponBundle;
import mot.common.technology.Weapon;
import mot.common.util.ApplicationError;
import mot.common.util.Comp;
import mot.common.util.Logger;
import mot.common.util.ValidationError;
import mot.common.xml.XMLWriter;

/**
 * The design of a craft: a hull, an engine, computers, scanners, shields, specials and weapon
 * bays. Only the names of the parts are held; the parts are looked up in the registry.
 */
public class CraftDesign extends NamedObject implements ProjectDesign, MotComparable
{
   /**
    * Only names are held; each access looks the part up again in the registry.
    */
   private String hull;
   private String engine;
   /**
    * One entry per unit fitted; duplicates are allowed and mean several units.
    */
   private ArrayList<String> computers = new ArrayList<String>();
   private ArrayList<String> scanners = new ArrayList<String>();
   private ArrayList<String> shields = new ArrayList<String>();
   private ArrayList<String> specials = new ArrayList<String>();
   /**
    * Null until the first weapon is added or the bays are set.
    */
   private WeaponBaysDesign weaponBays;


   /**
    * Constructor.
    */
   public CraftDesign()
   {
   }


   /**
    * Constructor.
    */
   public CraftDesign(String name)
   {
      super(name);
   }


   /**
    * Constructor; each part goes to its slot by kind, and each weapon is one more weapon.
    */
   public CraftDesign(String name, Technology... parts)
   {
      super(name);
      // Parts are added in order, so a later hull or engine replaces an earlier one.
      for (int i = 0; i < parts.length; i++)
      {
         add(parts[i]);
      }
   }


   /**
    * Adds the part to its slot by kind; a hull or an engine replaces the one held.
    */
   public void add(Technology t)
   {
      // A technology of none of these kinds is logged and dropped.
      if (t instanceof Hull) hull = t.getName();
      else if (t instanceof Engine) engine = t.getName();
      else if (t instanceof Computer) computers.add(t.getName());
      else if (t instanceof Scanner) scanners.add(t.getName());
      else if (t instanceof Shield) shields.add(t.getName());
      else if (t instanceof Special) specials.add(t.getName());
      else if (t instanceof Weapon) addWeapon((Weapon) t);
      else Logger.logWarning("CraftDesign.add() cannot fit " + t);
   }


   /**
    * Adds the part; when checkSpace is true a part other than a hull is refused unless the hull
    * has room for it.
    */
   public void add(Technology t, boolean checkSpace) throws ValidationError, ApplicationError
   {
      // A hull is never checked, because it replaces the held hull and does not take space.
      if (checkSpace && !(t instanceof Hull))
      {
         int free = getRemainingSpace();
         // The new engine replaces the held one, so the old engine's space counts as free. With 2
         // left and an old engine of 5, an engine of 6 fits: 2 + 5 = 7.
         if (t instanceof Engine && getEngineTech() != null) free += getEngineTech().getSpace();
         // A part exactly as large as the free space is accepted.
         if (t.getSpace() > free) throw new ValidationError(L.notEnoughSpace);
      }
      add(t);
   }


   /**
    * Adds the weapon to the last weapon bay.
    */
   public void addWeapon(Weapon w)
   {
      // The bays are created on the first weapon.
      if (weaponBays == null) weaponBays = new WeaponBaysDesign();
      weaponBays.add(w);
   }


   /**
    * Removes one unit of the part.
    */
   public void remove(Technology t)
   {
      // The hull or engine is cleared only when its name matches. The lists remove the first
      // matching name only, so one unit goes.
      if (t instanceof Hull && Comp.same(hull, t.getName())) hull = null;
      else if (t instanceof Engine && Comp.same(engine, t.getName())) engine = null;
      else if (t instanceof Computer) computers.remove(t.getName());
      else if (t instanceof Scanner) scanners.remove(t.getName());
      else if (t instanceof Shield) shields.remove(t.getName());
      else if (t instanceof Special) specials.remove(t.getName());
      else if (t instanceof Weapon && weaponBays != null) weaponBays.remove((Weapon) t);
   }


   /**
    * Property Access method.
    */
   public void setHull(Hull h)
   {
      // Null clears the hull.
      hull = (h == null) ? null : h.getName();
   }


   /**
    * Property Access method: the hull's name.
    */
   public void setHull(String name)
   {
      hull = name;
   }


   /**
    * Property Access method.
    */
   public void setEngine(Engine e)
   {
      engine = (e == null) ? null : e.getName();
   }


   /**
    * Property Access method: the engine's name.
    */
   public void setEngine(String name)
   {
      engine = name;
   }


   /**
    * Property Access method: adds a computer by name.
    */
   public void setComputer(String name)
   {
      // Adds rather than replaces: two calls fit two computers. The same holds for the setters of
      // scanners, shields and specials.
      computers.add(name);
   }


   /**
    * Property Access method: adds a scanner by name.
    */
   public void setScanner(String name)
   {
      scanners.add(name);
   }


   /**
    * Property Access method: adds a shield by name.
    */
   public void setShield(String name)
   {
      shields.add(name);
   }


   /**
    * Property Access method: adds a special by name.
    */
   public void setSpecial(String name)
   {
      specials.add(name);
   }


   /**
    * Replaces the specials.
    */
   public void setSpecials(Specials list)
   {
      specials.clear();
      // A null list leaves the design with no specials.
      for (int i = 0; list != null && i < list.getQuantity(); i++)
      {
         specials.add(list.getTechnologyAtIndex(i).getName());
      }
   }


   /**
    * Property Access method.
    */
   public void setWeaponBays(WeaponBaysDesign bays)
   {
      weaponBays = bays;
   }


   /**
    * The hull's name, or null.
    */
   public String getHull()
   {
      return hull;
   }


   /**
    * The hull's name, or null.
    */
   public String getHullName()
   {
      return hull;
   }


   /**
    * The engine's name, or null.
    */
   public String getEngine()
   {
      return engine;
   }


   /**
    * The hull, or null.
    */
   public Hull getHullTech() throws ApplicationError
   {
      // Throws ApplicationError when the registry has no technology of this name.
      return (hull == null) ? null : (Hull) lookup(hull);
   }


   /**
    * The engine, or null.
    */
   public Engine getEngineTech() throws ApplicationError
   {
      return (engine == null) ? null : (Engine) lookup(engine);
   }


   /**
    * The computers' names, or null when there are none.
    */
   public NameList getComputers()
   {
      // Null rather than an empty list when there is no computer; the same holds for the other
      // name getters.
      return names(computers);
   }


   /**
    * The scanners' names, or null when there are none.
    */
   public NameList getScanners()
   {
      return names(scanners);
   }


   /**
    * The shields' names, or null when there are none.
    */
   public NameList getShields()
   {
      return names(shields);
   }


   /**
    * The specials' names, or null when there are none.
    */
   public NameList getSpecials()
   {
      return names(specials);
   }


   /**
    * The computers, or null when there are none.
    */
   public Computers getComputerTechs() throws ApplicationError
   {
      // Null rather than an empty list when there is no computer; the same holds for the other
      // technology getters.
      return (Computers) fill(new Computers(), computers);
   }


   /**
    * The scanners, or null when there are none.
    */
   public Scanners getScannerTechs() throws ApplicationError
   {
      return (Scanners) fill(new Scanners(), scanners);
   }


   /**
    * The shields, in the order fitted, or null when there are none.
    */
   public Shields getShieldTechs() throws ApplicationError
   {
      return (Shields) fill(new Shields(), shields);
   }


   /**
    * The specials, in the order fitted, or null when there are none.
    */
   public Specials getSpecialTechs() throws ApplicationError
   {
      return (Specials) fill(new Specials(), specials);
   }


   /**
    * The weapon bays, or null when the design has no weapon.
    */
   public WeaponBaysDesign getWeaponBays()
   {
      return weaponBays;
   }


   /**
    * One bundle per weapon with its number, or null when the design has no weapon.
    */
   public WeaponBundle[] getDistinctWeapons() throws ApplicationError
   {
      return (weaponBays == null) ? null : weaponBays.getDistinctWeapons();
   }


   /**
    * Every part but the hull, one unit per part fitted.
    */
   public TechnologyList getParts() throws ApplicationError
   {
      // The hull is left out. getRemainingSpace subtracts these parts from the hull's space, and
      // getCostToBuild prices the hull on its own.
      GeneralTechnologyList parts = new GeneralTechnologyList();
      parts.add(getEngineTech());
      parts.add(getComputerTechs());
      parts.add(getScannerTechs());
      parts.add(getShieldTechs());
      parts.add(getSpecialTechs());
      if (weaponBays != null) parts.add(weaponBays.getAllWeaponsAsList());
      return parts;
   }


   /**
    * The hull's space less the space of the parts.
    */
   public int getRemainingSpace() throws ApplicationError
   {
      // Without a hull the space is 0, so any part makes the result negative. With hull space 20,
      // an engine of 5 and two computers of 3: 20 - 5 - 3 - 3 = 9.
      int space = (getHullTech() == null) ? 0 : getHullTech().getSpace();
      Technology[] parts = getParts().getAllAsArray();
      // getAllAsArray may give null, which the loop treats as no parts.
      for (int i = 0; parts != null && i < parts.length; i++)
      {
         space -= parts[i].getSpace();
      }
      return space;
   }


   /**
    * The cost to build a craft: the hull's cost and each part's cost times the hull's cost
    * factor. A unit in the free list pays for one part; the free list may be null.
    */
   public int getCostToBuild(TechnologyList freeTechs) throws ApplicationError
   {
      GeneralTechnologyList free = new GeneralTechnologyList(freeTechs);
      Hull h = getHullTech();
      // Parts are priced with the hull's factor, or 1.0 without a hull; the hull itself is priced
      // at its plain cost.
      double factor = (h == null) ? 1.0 : h.getCostToBuildFactor();
      int cost = 0;
      // The free list is checked for the hull first, then for each part.
      if (h != null && !take(free, h)) cost += h.getCostToBuild();
      Technology[] parts = getParts().getAllAsArray();
      for (int i = 0; parts != null && i < parts.length; i++)
      {
         // Each free unit pays for one part only. With one free laser and two lasers fitted, one
         // laser is free and the other is paid.
         if (!take(free, parts[i])) cost += parts[i].getCostToBuild(factor);
      }
      return cost;
   }


   private static boolean take(TechnologyList free, Technology t)
   {
      // Taken out once used, so one free unit cannot pay for a second part.
      if (!free.contains(t)) return false;
      free.remove(t);
      return true;
   }


   /**
    * The cost to build a craft on a planet with the given salvage.
    */
   @Override
   public int getCostToBuildOnPlanet(TechnologyList salvage) throws ApplicationError
   {
      // The salvage on the planet serves as the free list.
      return getCostToBuild(salvage);
   }


   /**
    * True when the other design has the same parts, whatever its name.
    */
   @Override
   public boolean same(MotComparable other)
   {
      // The name is not compared.
      if (!(other instanceof CraftDesign)) return false;

      CraftDesign d = (CraftDesign) other;
      // Sorting makes the order fitted irrelevant, but counts still matter: [A, A, B] differs from
      // [A, B, B]. Weapons are pooled across bays, so how they are split among bays is ignored.
      return Comp.same(hull, d.hull) && Comp.same(engine, d.engine) && sorted(computers).equals(sorted(d.computers))
            && sorted(scanners).equals(sorted(d.scanners)) && sorted(shields).equals(sorted(d.shields))
            && sorted(specials).equals(sorted(d.specials)) && sorted(weapons()).equals(sorted(d.weapons()));
   }


   private ArrayList<String> weapons()
   {
      // Every bay's weapon names in one list, with one entry per unit.
      ArrayList<String> all = new ArrayList<String>();
      for (int i = 0; weaponBays != null && i < weaponBays.getBaysAsArray().length; i++)
      {
         all.addAll(weaponBays.getBaysAsArray()[i].getWeaponNames());
      }
      return all;
   }


   private static ArrayList<String> sorted(ArrayList<String> names)
   {
      // Sorts a copy, so the design's own lists keep the order fitted, which getShieldTechs and
      // getSpecialTechs return.
      ArrayList<String> copy = new ArrayList<String>(names);
      Collections.sort(copy);
      return copy;
   }


   /**
    * Writes the design to the debug log.
    */
   public void log(String prefix)
   {
      Logger.logDebug(prefix + " craft design " + name + ": hull " + hull + ", engine " + engine + ", computers " + computers + ", scanners "
            + scanners + ", shields " + shields + ", specials " + specials + ", weapons " + weapons());
   }


   private static NameList names(ArrayList<String> list)
   {
      // An empty list gives null, not an empty NameList.
      return list.isEmpty() ? null : new NameList(list.toArray(new String[list.size()]));
   }


   private static TechnologyList fill(TechnologyList list, ArrayList<String> names) throws ApplicationError
   {
      for (String n : names)
      {
         list.add(lookup(n));
      }
      // An empty result gives null rather than an empty list.
      return (list.getQuantity() == 0) ? null : list;
   }


   private static Technology lookup(String name) throws ApplicationError
   {
      Technology t = Technologies.getTechnology(name);
      // Throws rather than returning null, so an unknown name fails at lookup instead of in a
      // caller's cast.
      if (t == null) throw new ApplicationError("CraftDesign no technology " + name);
      return t;
   }


   @Override
   protected void writeXMLContent(XMLWriter w) throws ApplicationError
   {
      super.writeXMLContent(w);
      w.addElement("hull", hull);
      w.addElement("engine", engine);
      // One element per unit, so a repeated computer is written once per unit fitted.
      for (String n : computers) w.addElement("computer", n);
      for (String n : scanners) w.addElement("scanner", n);
      for (String n : shields) w.addElement("shield", n);
      for (String n : specials) w.addElement("special", n);
      // The bays are written last and only when the design has a weapon.
      if (weaponBays != null) weaponBays.toXML(w);
   }


   @Override
   protected String getElementName()
   {
      return "craft-design";
   }
}
