/*
 * Common contract for buildable projects: each is Serializable and an XML bean, has a name, and is
 * priced against a planet's technologies.
 */
package mot.common.designs;

import java.io.Serializable;

import mot.common.technology.TechnologyList;
import mot.common.util.ApplicationError;
import mot.common.xml.XMLBeanInterface;

public interface ProjectDesign extends Serializable, XMLBeanInterface
{
   public int getCostToBuildOnPlanet(TechnologyList techs) throws ApplicationError;
   public String getName();
}
