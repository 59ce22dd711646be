/*
 * Adapts a research project value object for the client. getTechnology resolves the project's
 * technology reference into a Technology through the static Technologies lookup. Each getter
 * checks for a null project before reading it.
 */
package mot.client.deligates;

import mot.common.technology.Technologies;
import mot.common.technology.Technology;
import mot.common.util.ApplicationError;
import mot.common.vo.ResearchProjectVO;

/**
 * Wraps a research project value object; a null project reads as zero work, no technology and no
 * description.
 */
public class ResearchProjectDelegate implements Delegate
{
    /**
     * Set once by the constructor; no setter replaces it.
     */
    private ResearchProjectVO project;
    
    public ResearchProjectDelegate(ResearchProjectVO p)
    {
        project = p;
    }
    
    public int getWork()
    {
        if (project == null)
            return 0;
        
        return project.getWork();
    }
    
    public Technology getTechnology() throws ApplicationError
    {
        if (project == null)
            return null;
        
        // The lookup may throw ApplicationError, which is why only this getter declares it.
        return Technologies.getTechnology(project.getTechnology());
    }

    public String getProjectDescription()
    {
        if (project == null)
            return null;
        
        return project.getDescription();
    }
}
