/*
 * Shows a window with one tab per other player, each holding a RaceRelationPanel, and keeps at
 * most one instance in a static field that the static factory methods replace and close() clears.
 * createTabs fills two maps alongside the tabs: one from tab index to player and one from player
 * name to panel. getSelectedPlayer, askQuestion and the bulk update and clear methods resolve a
 * player or panel through those maps or the tab list. After the tabs are built and shown, the
 * window registers for DiplomaticResponseEvent.
 */
package mot.client.swing.window.empire;

import java.awt.BorderLayout;
import java.util.HashMap;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import mot.client.deligates.PlayerDelegate;
import mot.client.deligates.UserPlayerDelegate;
import mot.client.deligates.cache.DeligateCacheManager;
import mot.client.swing.buttons.MotAction;
import mot.client.swing.icons.RaceIconFactory;
import mot.client.swing.window.common.MotInternalWindow;
import mot.client.swing.window.common.actions.UpdatablePlayerContainer;
import mot.client.swing.window.empire.actions.CloseRelationsWindow;
import mot.client.swing.window.empire.actions.OpenEspionageReportWindowButton;
import mot.client.swing.window.empire.actions.OpenRecruitSpiesWindowButton;
import mot.common.event.DiplomaticResponseEvent;
import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.util.Comp;

public class RelationsWindow extends MotInternalWindow implements UpdatablePlayerContainer
{
   private JTabbedPane tabs;
   /**
    * Keys are tab positions boxed as Integer, filled in the same order as addTab, so a key always
    * equals the tab's index in tabs.
    */
   private HashMap indexToPlayerMap = new HashMap();
   /**
    * Maps a player's name to that player's panel, so messages addressed by name reach the right
    * tab.
    */
   private HashMap nameToTabMap = new HashMap();
   /**
    * Shared by all the static methods; set by newInstance and reset to null by close.
    */
   private static RelationsWindow instance = null;

   private RelationsWindow( MotInternalWindow w, UserPlayerDelegate owner ) throws ApplicationError
   {
      super( owner, w, L.RELATIONS_TITLE, null );
      // Tabs are built before show() so the window first appears with its content in place.
      this.createTabs();
      this.show();
      this.listenForEvent( DiplomaticResponseEvent.class, null );
   }

   public static boolean hasShowingInstance()
   {
      if( instance != null && instance.isShowing() )
         return true;

      return false;
   }


   /**
    * An instance that exists but is not showing is not reused; a new window is built and replaces
    * it.
    */
   public static synchronized RelationsWindow getInstanceNotNull( MotInternalWindow w, UserPlayerDelegate owner ) throws ApplicationError
   {
      if( RelationsWindow.hasShowingInstance() )
         return instance;

      instance = RelationsWindow.newInstance( w, owner );
      return instance;
   }

   /**
    * Always builds a new window and overwrites instance, even if one is showing; the previous
    * window is not hidden here.
    */
   public static synchronized RelationsWindow newInstance( MotInternalWindow w, UserPlayerDelegate owner ) throws ApplicationError
   {
      instance = new RelationsWindow( w, owner );
      return instance;
   }

   /**
    * Hiding and then clearing means the next getInstanceNotNull call builds a fresh window.
    */
   public static synchronized void close()
   {
      if( instance != null )
         instance.hide();

      instance = null;
   }

   private void createTabs() throws ApplicationError
   {
      tabs = new JTabbedPane();
      PlayerDelegate[] players = DeligateCacheManager.getPlayers();

      // idx counts tabs actually added, separately from i, because the owner is skipped; with
      // players [A, owner, B], A gets tab 0 and B gets tab 1 while i is 2, and setForegroundAt(2)
      // would be out of range.
      int idx = 0;

      for( int i = 0; i < players.length; i++ )
      {
         PlayerDelegate p = players[i];

         // The owner's own player gets no tab; names are compared with Comp.same.
         if( Comp.same( p.getName(), owner.getName() ) )
            continue;

         RaceRelationPanel rrp = new RaceRelationPanel( p, this );
         indexToPlayerMap.put( new Integer( idx ), p );
         nameToTabMap.put( p.getName(), rrp );
         tabs.addTab( p.getName(), RaceIconFactory.getIcon( p ), rrp );
         // Must follow addTab, because setForegroundAt needs the tab at idx to exist already.
         tabs.setForegroundAt( idx, p.getColor().getColor() );
         idx++;
      }

      getContentPane().add( wrapContent( tabs ), BorderLayout.CENTER );

      JPanel actionPanel = new JPanel();
      actionPanel.add( new CloseRelationsWindow( this ) );
      actionPanel.add( new OpenRecruitSpiesWindowButton( this ) );
      actionPanel.add( new OpenEspionageReportWindowButton( this ) );
      getContentPane().add( actionPanel, BorderLayout.SOUTH );
   }


   /**
    * The cast holds because createTabs adds only RaceRelationPanel components as tab content.
    */
   public void update( ) throws ApplicationError
   {
      int numTabs = tabs.getTabCount();

      for( int i = 0; i < numTabs; i++ )
         ((RaceRelationPanel)tabs.getComponentAt( i )).update();
   }

   public void clearConversationStatements()
   {
      int numTabs = tabs.getTabCount();

      for( int i = 0; i < numTabs; i++ )
         ((RaceRelationPanel)tabs.getComponentAt( i )).clearConversationStatements();
   }

   public void clearConversationStatementsOnActiveTab()
   {
      RaceRelationPanel rrp = (RaceRelationPanel)tabs.getSelectedComponent();

      if( rrp != null )
         rrp.clearConversationStatements();
   }

   /**
    * With no tabs, getSelectedIndex returns -1, which is never a key, so the result is null.
    */
   public PlayerDelegate getSelectedPlayer()
   {
      return( (PlayerDelegate)indexToPlayerMap.get( new Integer( tabs.getSelectedIndex() ) ) );
   }


   /**
    * Looks up the panel without changing the selected tab; returns null for an unknown name or for
    * the owner's name.
    */
   public RaceRelationPanel selectedPlayer( String playerName )
   {
      return (RaceRelationPanel)nameToTabMap.get( playerName );
   }


   /**
    * Passing null for both actions sends the message without yes or no choices.
    */
   public void addDiplomaticMsg( String player, String msg ) throws ApplicationError
   {
      this.askQuestion( player, msg, null, null );
   }

   public void askQuestion( String player, String msg, MotAction noAction, MotAction yesAction ) throws ApplicationError
   {
      RaceRelationPanel rrp = this.selectedPlayer( player );

      // Messages for a name that has no tab are silently dropped.
      if( rrp == null )
         return;

      // The tab is brought to the front before the question is placed on it, so the user sees it.
      tabs.setSelectedComponent( rrp );
      rrp.askQuestion( msg, noAction, yesAction );

   }

   /**
    * Returns the live map, so changes made by callers affect this window's lookups.
    */
   public HashMap getNameToTabMap()
   {
      return nameToTabMap;
   }
}
