/*
 * Groups moveable owned object delegates that share one location and tracks which of them has the
 * highest visibility. The constructor seeds the group with its first delegate, which supplies the
 * location and starts as the most visible. add appends further delegates and moves the
 * most-visible mark only on a strictly greater visibility. contains and getMoos read the list, and
 * getMostVisible returns the tracked delegate.
 */
package mot.client.bean;

import java.util.ArrayList;
import java.util.Iterator;

import mot.client.deligates.MoveableOwnedObjectDelegate;
import mot.common.bean.Location;
import mot.common.util.ApplicationError;

public class MoveableObjectLocation
{
    /**
     * Raw list in insertion order; add itself accepts duplicates, so callers that want each
     * delegate once must check contains first, as the factory does.
     */
    public ArrayList delegates = new ArrayList();
    public MoveableOwnedObjectDelegate mostVisibleDelegate;
    /**
     * Ties keep the earlier delegate: adding visibilities 3, then 5, then 5 leaves the second
     * delegate as most visible.
     */
    public int maxVisibility;    
    public Location location;

    public MoveableObjectLocation(MoveableOwnedObjectDelegate moo, 
                                  int visibility)
        throws ApplicationError
    {                
        // Only the first delegate supplies the location; add leaves it unchanged.
        location = moo.getLocation();
        delegates.add(moo);
        mostVisibleDelegate = moo;
        maxVisibility = visibility;
    }

    public void add(MoveableOwnedObjectDelegate moo,
                    int visibility)
    {
        delegates.add(moo);
        if (visibility > maxVisibility)
        {
            mostVisibleDelegate = moo;
            maxVisibility = visibility;
        }
    }

    public boolean contains(MoveableOwnedObjectDelegate moo)
    {
        if (delegates == null || delegates.size() == 0)
            return false;

        for (Iterator iter  = delegates.iterator();
                      iter.hasNext();)
        {
            MoveableOwnedObjectDelegate d = (MoveableOwnedObjectDelegate)iter.next();
            // Matching goes through the delegates' own equals, so what counts as the same delegate
            // depends on their implementation.
            if (d.equals(moo))
                return true;
        }
        return false;
    }
    
    public MoveableOwnedObjectDelegate[] getMoos()
    {
        // Returns null rather than an empty array, so callers must null-check the result.
        if (delegates == null || delegates.size() == 0)
            return null;
        
        return (MoveableOwnedObjectDelegate[])delegates.toArray(new MoveableOwnedObjectDelegate[delegates.size()]);
    }
    
    public MoveableOwnedObjectDelegate getMostVisible()
    {
        return mostVisibleDelegate;
    }
}
