package mot.client.alarms;

import java.util.HashSet;

import mot.client.deligates.MoveableOwnedObjectDelegate;
import mot.client.deligates.StellarObjectDelegate;
import mot.client.deligates.UserPlayerDelegate;
import mot.client.deligates.cache.DeligateCacheManager;
import mot.client.swing.window.main.MainWindow;
import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.vo.NavigatorVO;

/**
 * Warns the player, among the galaxy window's messages, of enemy craft seen heading for one of the
 * player's solar systems (their orders are known through spies): once for each craft and
 * destination, checked whenever the galaxy map is rebuilt.
 */
public class AlarmSystem
{
	private static AlarmSystem instance;

	/**
	 * Keys are "craft@target". Nothing here removes them, so each pair is warned about once for
	 * the life of the instance.
	 */
	private final HashSet<String> raised = new HashSet<String>();

	/**
	 * The alarm system, made on first use.
	 */
	public static synchronized AlarmSystem getInstance()
	{
		if (instance == null)
		{
			instance = new AlarmSystem();
		}
		return instance;
	}

	/**
	 * The map has been rebuilt from new data: raises the alarms not raised yet.
	 */
	public void notifyContentRebuilt() throws ApplicationError
	{
		UserPlayerDelegate owner = MainWindow.getOwner();
		MoveableOwnedObjectDelegate[] moos = DeligateCacheManager.getMoos();
		// Without an owner or any craft, nothing is raised.
		for (int i = 0; owner != null && moos != null && i < moos.length; i++)
		{
			NavigatorVO navigator = moos[i].getNavigator();
			// Craft without orders are skipped; the target is null when the cache has no such
			// object.
			StellarObjectDelegate target = (navigator == null) ? null : DeligateCacheManager.getStellarObject(navigator.getDestination().getStellarObject());
			// raised.add comes last, so a key is recorded only when every other test has passed.
			// It returns false for a pair already warned about.
			if ((target != null) && target.isOwnedBy(owner) && owner.isEnemy(moos[i].getOwner()) && raised.add(moos[i].getName() + "@" + target.getName()))
			{
				MainWindow.getInstance().showMessageGalaxy(L.enemyApproaching + " " + target.getName(), false);
			}
		}
	}
}
