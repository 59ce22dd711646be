/*
 * Build project for an asteroid field construction. The project keeps only the technology's name
 * and resolves it on demand through Technologies.getMiscTechnology.
 */
package mot.common.designs;

import mot.common.technology.AsteroidFieldConstruction;
import mot.common.technology.Technologies;
import mot.common.technology.TechnologyList;
import mot.common.util.ApplicationError;

public class AsteroidDesign extends BuildDesign implements ProjectDesign
{

   public AsteroidDesign()
   {
   }


   public AsteroidDesign(AsteroidFieldConstruction af)
   {
      super(af);
   }


   @Override
   public int getCostToBuildOnPlanet(TechnologyList techs) throws ApplicationError
   {
      // Ignores the planet's techs: the cost is the construction's own build cost. A name must be
      // set first, because the lookup returns null without one.
      return getAsteroids().getCostToBuild();
   }


   @Override
   protected String getElementName()
   {
      return "asteroid-design";
   }


   // lookup
   public AsteroidFieldConstruction getAsteroids() throws ApplicationError
   {
      if (name == null) return null;
      
      return (AsteroidFieldConstruction) Technologies.getMiscTechnology(name);
   }
}
