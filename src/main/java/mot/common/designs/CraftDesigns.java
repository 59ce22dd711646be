package mot.common.designs;

import java.util.ArrayList;

import mot.common.util.ApplicationError;
import mot.common.util.Comp;
import mot.common.xml.XMLBean;
import mot.common.xml.XMLWriter;

/**
 * A list of craft designs, oldest first: a player's designs, or, through getInstance, the
 * designs the game ships (data/craft_designs.xml).
 */
public class CraftDesigns extends XMLBean
{
   /**
    * Holds only the shipped designs; each player's list is a separate instance.
    */
   private static CraftDesigns instance;

   private ArrayList<CraftDesign> designs = new ArrayList<CraftDesign>();


   /**
    * The shipped designs, read on first use.
    */
   public static synchronized CraftDesigns getInstance() throws ApplicationError
   {
      if (instance == null)
      {
         // Assigned only when the read succeeds, so a failed read leaves null and the next call
         // reads again.
         instance = (CraftDesigns) XMLBean.read(CraftDesigns.class.getResourceAsStream("/data/craft_designs.xml"), CraftDesigns.class);
      }
      return instance;
   }


   /**
    * Drops the shipped designs read, so that they are read again.
    */
   public static synchronized void flush()
   {
      instance = null;
   }


   /**
    * Reads the shipped designs now.
    */
   public static void preLoad() throws ApplicationError
   {
      // Does nothing once the designs are read; call flush first to read them again.
      getInstance();
   }


   /**
    * Puts the design in place of the one of the same name, or adds it last.
    */
   public void addOrUpdate(CraftDesign design)
   {
      // Replacing in place keeps the design's position, so the order stays oldest first; only the
      // first match is replaced.
      for (int i = 0; i < designs.size(); i++)
      {
         if (Comp.same(designs.get(i).getName(), design.getName()))
         {
            designs.set(i, design);
            return;
         }
      }
      designs.add(design);
   }


   /**
    * Removes the design of that name.
    */
   public void remove(String name)
   {
      // Removes every design of that name; nothing happens when there is none.
      designs.removeIf(d -> Comp.same(d.getName(), name));
   }


   /**
    * Property Access method for the XML reader: adds a design.
    */
   public void setCraftDesign(CraftDesign design)
   {
      // A later element with a repeated name replaces the earlier one instead of adding a second.
      addOrUpdate(design);
   }


   /**
    * The design of that name, or null.
    */
   public CraftDesign get(String name)
   {
      for (CraftDesign d : designs)
      {
         if (Comp.same(d.getName(), name)) return d;
      }
      return null;
   }


   /**
    * Access method.
    */
   public int getQuantity()
   {
      return designs.size();
   }


   /**
    * The designs, oldest first, or null when there are none.
    */
   public CraftDesign[] getCraftDesigns()
   {
      // Callers must check for null; an empty list never gives an empty array.
      return designs.isEmpty() ? null : designs.toArray(new CraftDesign[designs.size()]);
   }


   @Override
   protected void writeXMLContent(XMLWriter w) throws ApplicationError
   {
      for (CraftDesign d : designs)
      {
         d.toXML(w);
      }
   }


   @Override
   protected String getElementName()
   {
      return "craft-designs";
   }
}
