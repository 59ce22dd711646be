package mot.common.designs;

import mot.common.bean.NamedObject;
import mot.common.technology.Technology;

/**
 * Base of the designs of a project that builds one technology on a planet; only the
 * technology's name is held, and the technology is looked up again from it.
 */
public abstract class BuildDesign extends NamedObject
{
   /**
    * Constructor.
    */
   public BuildDesign()
   {
   }


   /**
    * Constructor.
    */
   public BuildDesign(Technology t)
   {
      // t must not be null; the design takes the technology's name as its own.
      super(t.getName());
   }
}
