/*
 * Buckets delegates into MoveableObjectLocation groups keyed by a string built from each
 * delegate's orbit or location. sortMoosByLocation passes each delegate and its own visibility to
 * addToLocationMap. addToLocationMap creates the map lazily, then either starts a new group for an
 * unseen key or adds to the existing one. getLocationKey picks the key from the planet, the
 * stellar object or the location hash key, and can add a suffix that separates delegates with a
 * navigator.
 */
package mot.client.bean;

import java.util.HashMap;
import java.util.Iterator;

import mot.client.deligates.MoveableOwnedObjectDelegate;
import mot.common.util.ApplicationError;
import mot.common.vo.OrbitVO;

public class MoveableObjectLocationFactory
{    
    public static MoveableObjectLocation[] sortMoosByLocation(MoveableOwnedObjectDelegate[] moos,
                                                              boolean splitWithOrders,
                                                              boolean splitByPlanets)
        throws ApplicationError
    {
        // The map stays null until the first delegate arrives, so a null or empty input array
        // returns null instead of an empty array.
        HashMap moosByLocation = null;
        if (moos != null)
        {
            for (int i = 0; i < moos.length; i++)
            {
                MoveableOwnedObjectDelegate moo = moos[i];
                moosByLocation = addToLocationMap(moosByLocation, 
                                                  moo, 
                                                  moo.getVisibility(),
                                                  splitWithOrders, 
                                                  splitByPlanets);
            }
        }

        if (moosByLocation == null)
            return null;

        // The result follows HashMap iteration order, not the order of the input delegates.
        MoveableObjectLocation[] locs = new MoveableObjectLocation[moosByLocation.size()];
        int i = 0;
        for (Iterator iter = moosByLocation.values().iterator();
             iter.hasNext();)
        {
            MoveableObjectLocation l = (MoveableObjectLocation)iter.next();
            locs[i++] = l;
        }
        return locs;
    }

    private static HashMap addToLocationMap(HashMap moosByLocation, 
                                            MoveableOwnedObjectDelegate moo,
                                            int visibility,
                                            boolean splitWithOrders,
                                            boolean splitByPlanets)
        throws ApplicationError
    {   
        String locationKey = getLocationKey(moo, 
                                            splitWithOrders, 
                                            splitByPlanets);
        // The map is created on the first call and returned, so the caller must reassign its
        // reference after every call.
        if (moosByLocation == null)
        {
            moosByLocation = new HashMap();
            moosByLocation.put(locationKey, new MoveableObjectLocation(moo, visibility));
        }
        else
        {    
            MoveableObjectLocation l = (MoveableObjectLocation)moosByLocation.get(locationKey);
            if (l == null)
                moosByLocation.put(locationKey, new MoveableObjectLocation(moo, visibility));
            else
            {
                // Skipping delegates already in the group means one listed twice in the input is
                // stored once and cannot change the most-visible choice a second time.
                if (!l.contains(moo))
                    l.add(moo, visibility);
            }
        }
        return moosByLocation;
    }

    private static String getLocationKey(MoveableOwnedObjectDelegate moo, 
                                         boolean splitWithOrders,
                                         boolean splitByPlanets)
        throws ApplicationError
    {   
        String key = null;
        OrbitVO o = moo.getOrbit();
        // With splitByPlanets and an orbit that names planet "P", the key is "P"; otherwise an
        // orbit gives its stellar object, and with no orbit the location hash key is used.
        if (splitByPlanets && o != null && o.getPlanet() != null)           
            key = o.getPlanet();
        else if (o != null)
            key = o.getStellarObject();
        else            
            key = moo.getLocation().getHashKey();
                
        // Continuing the example, a delegate with a navigator gets "PwithOrders", so it lands in a
        // different group from one without a navigator in the same place.
        if (splitWithOrders && moo.getNavigator() != null)
            return key + "withOrders";
        else
            return key;
    }
}
