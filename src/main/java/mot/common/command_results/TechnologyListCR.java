/*
 * Carries a technology list back as a command result, storing it in value-object form whether it
 * arrives as a TechnologyListVO or a TechnologyList, and converting it back to a list when a
 * caller asks for one.
 */
package mot.common.command_results;

import mot.common.technology.TechnologyList;
import mot.common.util.ApplicationError;
import mot.common.vo.TechnologyListVO;

public class TechnologyListCR extends StateUpdateCommandResult
{

   private TechnologyListVO result;


   public TechnologyListCR()
   {

   }


   public TechnologyListCR(TechnologyListVO result)
   {
      this.result = result;
   }


   public TechnologyListCR(TechnologyList result)
   {
      this.result = new TechnologyListVO(result);
   }


   public void setResult(TechnologyListVO result)
   {
      this.result = result;
   }


   public void setResult(TechnologyList result)
   {
      this.result = new TechnologyListVO(result);
   }


   public TechnologyListVO getResult()
   {
      return result;
   }


   /**
    * Returns null when no result was set, rather than throwing; otherwise rebuilds the list from
    * the stored value object.
    */
   public TechnologyList getResultAsList() throws ApplicationError
   {
      if (result == null) return null;
      
      return result.getAllAsList();
   }


   @Override
   public String toString()
   {
      return "TechnologyListCR " + getSequence() + " [" + result + "]";
   }
}
