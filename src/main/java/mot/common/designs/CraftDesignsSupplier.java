package mot.common.designs;

import mot.common.util.ApplicationError;

/**
 * Whatever holds a list of craft designs, such as a player.
 */
public interface CraftDesignsSupplier
{
   /**
    * Access method.
    */
   CraftDesigns getCraftDesigns() throws ApplicationError;
}
