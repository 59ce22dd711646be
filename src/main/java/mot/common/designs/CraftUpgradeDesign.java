/*
 * Describes refitting one or more existing crafts to a target CraftDesign, and prices that work.
 * Crafts accumulate in an array that addCraft, setCraft and addCrafts grow, and same compares two
 * upgrades by their design and by the craft names they hold. There are two pricing paths.
 * getCostToBuildOnPlanet prices each craft as a full design build, given the planet's techs plus
 * the craft's fitted parts. getCostToBuild and getFreeTechsUsedInBuild instead walk every craft
 * through getTechsToBuild, which feeds the differing parts into one shared WorkTupple together
 * with a salvage list.
 */
package mot.common.designs;

import java.io.Serializable;
import java.util.ArrayList;

import mot.common.bean.MotComparable;
import mot.common.bean.NamedObject;
import mot.common.bean.SalvageList;
import mot.common.technology.Computers;
import mot.common.technology.Engine;
import mot.common.technology.GeneralTechnologyList;
import mot.common.technology.Hull;
import mot.common.technology.Scanners;
import mot.common.technology.Shields;
import mot.common.technology.Specials;
import mot.common.technology.Technology;
import mot.common.technology.TechnologyList;
import mot.common.util.ApplicationError;
import mot.common.util.Comp;
import mot.common.vo.CraftVO;
import mot.common.xml.XMLWriter;

public class CraftUpgradeDesign extends NamedObject implements Serializable, MotComparable, ProjectDesign
{
   /**
    * Target design. The pricing methods return 0 or null when it is unset, but getTechsToBuild
    * needs it to be set.
    */
   private CraftDesign design;
   /**
    * Crafts being upgraded; null means none. The add methods replace the array with a new one
    * sized to fit.
    */
   private CraftVO[] crafts;
 
   
   public CraftUpgradeDesign()
   {
      super("Craft Upgrade");
   }

   
   public CraftUpgradeDesign(CraftDesign d)
   {
      super("Craft Upgrade");
      design = d;
   }

   
   public CraftUpgradeDesign(CraftDesign d, CraftVO vo)
   {
      super("Craft Upgrade");
      design = d;
      crafts = new CraftVO[1];
      crafts[0] = vo;
   }

   
   public CraftUpgradeDesign(CraftDesign d, CraftVO vo1, CraftVO vo2)
   {
      super("Craft Upgrade");
      design = d;
      crafts = new CraftVO[2];
      crafts[0] = vo1;
      crafts[1] = vo2;
   }
   

   /**
    * Copies the crafts into a new array one slot longer; for example, two crafts become three,
    * with vo at index 2. A null vo is stored as it is.
    */
   public void addCraft(CraftVO vo) throws ApplicationError
   {
      if (crafts == null)
      {
         crafts = new CraftVO[1];
         crafts[0] = vo;
         return;
      }
      
      // grow the array by one
      CraftVO[] oldCrafts = crafts;
      crafts = new CraftVO[oldCrafts.length + 1];
      for (int i = 0; i < oldCrafts.length; i++)
      {
         crafts[i] = oldCrafts[i];
      }
      
      crafts[oldCrafts.length] = vo;
   }
   
   
   /**
    * Appends the other design's crafts after this one's and keeps duplicates. If both sides are
    * empty, the field becomes null rather than an empty array.
    */
   public void addCrafts(CraftUpgradeDesign d) throws ApplicationError
   {
      CraftVO[] arr = d.getCrafts();
      
      ArrayList list = new ArrayList();
      
      // add the existing
      if (this.crafts != null)
      {
         for (int i = 0; i < this.crafts.length; i++)
         {
            list.add(this.crafts[i]);
         }
      }
      
      // add the new
      if (arr != null)
      {
         for (int i = 0; i < arr.length; i++)
         {
            list.add(arr[i]);
         }
      }
      
      
      if (list.size() > 0)
      {
         crafts = (CraftVO[]) list.toArray(new CraftVO[list.size()]);
      }
      else
      {
         crafts = null;
      }
   }


   @Override
   public boolean same(MotComparable mc)
   {
      if (mc == null) return false;
      if (!(mc instanceof CraftUpgradeDesign)) return false;
      
      CraftUpgradeDesign uc = (CraftUpgradeDesign) mc;
      if (uc.getDesign() == null || !uc.getDesign().same(getDesign())) return false;
      
      // Two upgrades with no crafts are the same; an upgrade with crafts and one without are not.
      if (uc.getCrafts() == null && crafts == null) return true;
      if (uc.getCrafts() == null || crafts == null) return false;
      if (uc.getCrafts().length != crafts.length) return false;
      
      // With equal counts, each craft is looked up by name in the other design.
      for (int i = 0; i < crafts.length; i++)
      {
         if (!uc.containsCraft(crafts[i].getName())) return false;
      }
      
      return true;
   }
   
   
   public boolean containsCraft(String craftName)
   {
      if (crafts == null) return false;
      
      for (int i = 0; i < crafts.length; i++)
      {
         if (Comp.same(craftName, crafts[i].getName()))
         {
            return true;
         }
      }
      
      return false;
   }
   
   
   /**
    * Sums getCraftCost over every craft, so an upgrade of three crafts costs three separate design
    * builds. An upgrade with no crafts costs 0.
    */
   @Override
   public int getCostToBuildOnPlanet(TechnologyList techs) throws ApplicationError
   {
      int cost = 0;
      if (crafts == null) return cost;
      
      for (int i = 0; i < crafts.length; i++)
      {
         cost += getCraftCost(techs, crafts[i]);
      }
      
      return cost;
   }


   /**
    * Prices one craft as a full build of the target design. The techs passed in are a
    * GeneralTechnologyList built from the planet's techs plus the craft's hull, engine, computers,
    * weapons, shields, scanners and specials.
    */
   private int getCraftCost(TechnologyList techs, CraftVO craft) throws ApplicationError
   {
      if (design == null) return 0;
      
      // add the craft's current techs so they are taken into account
      GeneralTechnologyList togetherList = new GeneralTechnologyList(techs);
      togetherList.add(craft.getHull());
      togetherList.add(craft.getEngine());
      togetherList.add(craft.getComputers());
      togetherList.add(craft.getWeapons());
      togetherList.add(craft.getShields());
      togetherList.add(craft.getScanners());
      togetherList.add(craft.getSpecials());
      
      return design.getCostToBuild(togetherList);
   }


   @Override
   protected String getElementName()
   {
      return "craft-design-upgrade";
   }


   public CraftDesign getDesign()
   {
      return design;
   }


   public void setDesign(CraftDesign d)
   {
      design = d;
   }

   
   public void setCraftDesign(CraftDesign d)
   {
      design = d;
   }
   

   /**
    * Grows the array the same way addCraft does, except that an empty array is also replaced by a
    * one-element array.
    */
   public void setCraft(CraftVO c)
   {
      if (crafts == null || crafts.length == 0)
      {
         crafts = new CraftVO[1];
         crafts[0] = c;
         return;
      }
      
      // grow the array by one
      CraftVO[] newCrafts = new CraftVO[crafts.length + 1];
      for (int i = 0; i < crafts.length; i++)
      {
         newCrafts[i] = crafts[i];
      }
      newCrafts[crafts.length] = c;
      
      crafts = newCrafts;
   }


   public CraftVO[] getCrafts()
   {
      return crafts;
   }


   public void setCrafts(CraftVO[] c)
   {
      crafts = c;
   }
   
   
   public int getQtyCrafts()
   {
      if (crafts == null || crafts.length == 0) return 0;
      
      return crafts.length;
   }
   
   
   /**
    * Returns true as soon as one craft reports a fleet, and false when there are no crafts.
    */
   public boolean upgradingCraftInAFleet()
   {
      if (crafts == null || crafts.length == 0) return false;
      
      for (int i = 0; i < crafts.length; i++)
      {
         if (crafts[i].getFleet() != null)
         {
            return true;
         }
      }
      
      return false;
   }


   /**
    * Runs every craft through getTechsToBuild with one shared WorkTupple, then prices the
    * collected techsToBuild at the target hull's cost factor. A design with no hull tech yields 0.
    */
   public int getCostToBuild(SalvageList salvageList) throws ApplicationError
   {
      if (design == null || crafts == null || crafts.length == 0) return 0;
      
      WorkTupple fillKit = new WorkTupple();
      
      for (int i = 0; i < crafts.length; i++)
      {
         fillKit = getTechsToBuild(crafts[i], salvageList, fillKit);
      }
      
      Technology[] essentialTechs = fillKit.techsToBuild.getAllAsArray();
      
      // get from the hull
      Hull h = design.getHullTech();
      if (h == null) return 0;
      
      double mult = h.getCostToBuildFactor();
      
      // calculate cost
      int cost = 0;
      if (essentialTechs != null)
      {
         for (int i = 0; i < essentialTechs.length; i++)
         {
            cost += essentialTechs[i].getCostToBuild(mult);
         }
      }
      
      return cost;
   }


   /**
    * Repeats the accumulation done by getCostToBuild but returns the WorkTupple's freeTechs
    * instead of a price. Returns null when there is no design or no crafts.
    */
   public TechnologyList getFreeTechsUsedInBuild(SalvageList salvageList) throws ApplicationError
   {
      if (design == null || crafts == null || crafts.length == 0) return null;
      
      WorkTupple fillKit = new WorkTupple();
      
      for (int i = 0; i < crafts.length; i++)
      {
         fillKit = getTechsToBuild(crafts[i], salvageList, fillKit);
      }
      
      return fillKit.freeTechs;
   }
   
   
   /**
    * Adds parts to tup, creating it if it is null. The design's engine is added when the craft's
    * engine is a different object, and for each other category, whatever getDistinct reports
    * against the craft's current parts is added. Categories the design leaves null are skipped.
    * The same tuple is returned, so callers can carry it across crafts.
    */
   public WorkTupple getTechsToBuild(CraftVO vo, TechnologyList salvageList, WorkTupple tup) throws ApplicationError
   {
      if (tup == null) tup = new WorkTupple();
      
      // engine
      Engine e = design.getEngineTech();
      if (vo.getEngine() != e)
      {
         // only add if they are different
         tup.fill(e, salvageList);
      }
      
      // computer
      Computers c = design.getComputerTechs();
      if (c != null)
      {
         tup.fill(c.getDistinct(vo.getComputers()), salvageList);
      }
      
      // weapons
      WeaponBaysDesign wbd = design.getWeaponBays();
      if (wbd != null)
      {
         tup.fill(wbd.getDistinct(vo.getWeapons()), salvageList);
      }
      
      // shields
      Shields shieldTechs = design.getShieldTechs();
      if (shieldTechs != null)
      {
         tup.fill(shieldTechs.getDistinct(vo.getShields()), salvageList);
      }
      
      // scanners
      Scanners scannerTechs = design.getScannerTechs();
      if (scannerTechs != null)
      {
         tup.fill(scannerTechs.getDistinct(vo.getScanners()), salvageList);
      }
      
      // specials
      Specials specialTechs = design.getSpecialTechs();
      if (specialTechs != null)
      {
         tup.fill(specialTechs.getDistinct(vo.getSpecials()), salvageList);
      }
      
      return tup;
   }
   

   @Override
   protected void writeXMLContent(XMLWriter w) throws ApplicationError
   {
      super.writeXMLContent(w);
      // Writes the base fields, then the target design, then one craft element per craft; a null
      // design or null crafts are left out.
      if (design != null)
         design.toXML(w);
      if (crafts != null)
      {
         for (int i = 0; i < crafts.length; i++)
         {
            crafts[i].toXML(w, "craft");
         }
      }
   }
}
