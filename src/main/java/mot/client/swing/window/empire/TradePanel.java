/*
 * Lays out a two-row table of buttons, one row building what the user offers and one what the user
 * wants, on the NegotiationListModel it shares with its container. Most buttons change that model,
 * then call setTradeStatement and container.update() to refresh the display. Technology buttons
 * work asynchronously: a request goes through ProxyStore and its callback filters out what is
 * already chosen, lets the user pick, and then refreshes. The send button chooses among a swap, a
 * gift or a demand, depending on which sides hold assets. It is kept in a field rather than added
 * to the table, and getSendButton returns it.
 */
package mot.client.swing.window.empire;

import java.awt.Color;

import mot.client.deligates.CraftDelegate;
import mot.client.deligates.PlanetDelegate;
import mot.client.deligates.PlayerDelegate;
import mot.client.deligates.UserPlayerDelegate;
import mot.client.deligates.cache.DeligateCacheManager;
import mot.client.proxy.CompletedCallback;
import mot.client.proxy.ProxyStore;
import mot.client.swing.buttons.MotButton;
import mot.client.swing.common.ComponentTable;
import mot.client.swing.models.NegotiationListModel;
import mot.client.swing.window.common.MotInputDialog;
import mot.client.swing.window.common.SelectTechnologyWindow;
import mot.client.swing.window.common.actions.UpdatablePlayerContainer;
import mot.client.swing.window.craft.SelectCraftWindow;
import mot.client.swing.window.main.MainWindow;
import mot.client.swing.window.solarsystem.SelectPlanetWindow;
import mot.common.bean.NameList;
import mot.common.bean.PlayerAssets;
import mot.common.command_results.TechnologyListCR;
import mot.common.lang.L;
import mot.common.technology.Technology;
import mot.common.technology.TechnologyList;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

public class TradePanel extends ComponentTable
{
   private RelationsWindow parent;
   private UpdatablePlayerContainer container;
   private NegotiationListModel negotiations;
   private Color backgroundColour;
   private MotButton sendButton;


   public TradePanel( RelationsWindow parent, UpdatablePlayerContainer container, NegotiationListModel model, Color backgroundColour ) throws ApplicationError
   {
      super( "-,-,-,-,-,R", 2, 6, 3, 5, 3 );

      this.parent = parent;
      this.container = container;
      this.negotiations = model;
      this.backgroundColour = backgroundColour;

      this.setOpaque( true );
      this.setBackground( backgroundColour );
      // Label cell that starts the offer row; the five offer buttons follow it.
      this.add( L.OFFER + " :" );

      this.add( new MotButton( L.MONEY )
      {
         {
            this.setToolTipText( L.OFFER_MONEY_TIP );
         }
         @Override
         protected void doAction() throws ApplicationError, ValidationError
         {
            // Money offered is entered against the owner.
            UserPlayerDelegate owner = MainWindow.getOwner();

            askMoney( owner, true );
            // The statement is rebuilt and the container refreshed only after the model has been
            // changed.
            negotiations.setTradeStatement();
            container.update();
         }
      } );

      this.add( new MotButton( L.TECHNOLOGY )
      {
         {
            this.setToolTipText( L.OFFER_TECHNOLOGY_TIP );
         }

         @Override
         protected void doAction() throws ApplicationError, ValidationError
         {
            PlayerDelegate racePlayer = container.getSelectedPlayer();
            UserPlayerDelegate owner = MainWindow.getOwner();
            // The technology already offered is passed on so that the callback can exclude it from
            // the choices.
            TechnologyList allTech = negotiations.getOffered().getTechnologList();

            // No refresh follows here because selectTechnology returns before a choice is made;
            // its callback calls setTradeStatement and update itself.
            selectTechnology( owner, racePlayer, allTech, true );
         }
      } );


      this.add( new MotButton( L.PLANET )
      {
         {
            this.setToolTipText( L.OFFER_PLANET_TIP );
         }
         @Override
         protected void doAction() throws ApplicationError, ValidationError
         {
            UserPlayerDelegate ownerPlayer = MainWindow.getOwner();

            // The owner's planets are listed, since an offered planet must belong to the owner.
            selectPlanet( ownerPlayer, true );
            negotiations.setTradeStatement();
            container.update();
         }
      } );

      this.add( new MotButton( L.CRAFT )
      {
         {
            this.setToolTipText( L.OFFER_CRAFT_TIP );
         }
         @Override
         protected void doAction() throws ApplicationError, ValidationError
         {
            UserPlayerDelegate ownerPlayer = MainWindow.getOwner();

            selectCraft( ownerPlayer, negotiations.getOffered().getCraftNames(), true );
            negotiations.setTradeStatement();
            container.update();
         }
      } );

      this.add( new MotButton( L.CLEAR )
      {
         {
            this.setToolTipText( L.CLEAR_OFFERED_TIP );
         }
         @Override
         protected void doAction() throws ApplicationError, ValidationError
         {
            PlayerDelegate racePlayer = container.getSelectedPlayer();

            // Clears only the offered side for the currently selected player; the wanted side is
            // left as it is.
            negotiations.clearOffered( racePlayer );
            negotiations.setTradeStatement();
            container.update();
         }
      } );

      // Label cell that starts the want row.
      this.add( "Want :" );

      this.add( new MotButton( L.MONEY )
      {
         {
            this.setToolTipText( L.WANT_MONEY_TIP );
         }
         @Override
         protected void doAction() throws ApplicationError, ValidationError
         {
            PlayerDelegate racePlayer = container.getSelectedPlayer();

            // For wanted money the other race's delegate is passed, whereas the offer button
            // passes the owner.
            askMoney( racePlayer, false );
            negotiations.setTradeStatement();
            container.update();
         }
      } );

      this.add( new MotButton( L.TECHNOLOGY )
      {
         {
            this.setToolTipText( L.WANT_TECHNOLOGY_TIP );
         }
         @Override
         protected void doAction() throws ApplicationError, ValidationError
         {
            PlayerDelegate racePlayer = container.getSelectedPlayer();
            UserPlayerDelegate owner = MainWindow.getOwner();
            TechnologyList allTech = negotiations.getWanted().getTechnologList();

            // Roles are reversed from the offer button: the other race goes first as the asking
            // player and the owner second, with the already wanted technology as the list to
            // exclude.
            selectTechnology( racePlayer, owner, allTech, false );
         }
      } );


      this.add( new MotButton( L.PLANET )
      {
         {
            this.setToolTipText( L.WANT_PLANET_TIP );
         }
         @Override
         protected void doAction() throws ApplicationError, ValidationError
         {
            PlayerDelegate racePlayer = container.getSelectedPlayer();

            selectPlanet( racePlayer, false );
            negotiations.setTradeStatement();
            container.update();
         }
      } );

      this.add( new MotButton( L.CRAFT )
      {
         {
            this.setToolTipText( L.WANT_CRAFT_TIP );
         }
         @Override
         protected void doAction() throws ApplicationError, ValidationError
         {
            PlayerDelegate racePlayer = container.getSelectedPlayer();

            selectCraft( racePlayer, negotiations.getWanted().getCraftNames(), false );
            negotiations.setTradeStatement();
            container.update();
         }
      } );

      this.add( new MotButton( L.CLEAR )
      {
         {
            this.setToolTipText( L.CLEAR_WANTED_TIP );
         }
         @Override
         protected void doAction() throws ApplicationError, ValidationError
         {
            PlayerDelegate racePlayer = container.getSelectedPlayer();

            negotiations.clearWanted( racePlayer );
            negotiations.setTradeStatement();
            container.update();
         }
      } );

      // Built with the others but not added to the table; the field keeps it for getSendButton.
      this.sendButton =
         new MotButton( L.SEND )
         {
            {
               this.setToolTipText( L.SEND_TIP );
            }

            @Override
            protected void doAction() throws ApplicationError, ValidationError
            {
               // Refreshes the container once the server request completes, for any of the three
               // kinds of request below.
               CompletedCallback callback = new CompletedCallback()
               {
                  public void complete(Object result) throws ApplicationError
                  {
                     container.update();
                  }
               };

               PlayerDelegate racePlayer = container.getSelectedPlayer();
               PlayerAssets offeredAssets = negotiations.getOffered();
               PlayerAssets demandedAssets = negotiations.getWanted();

               // Both sides hold assets, so one swap request is sent carrying both lists.
               if( demandedAssets != null && demandedAssets.hasAssets() && offeredAssets != null && offeredAssets.hasAssets() )
               {
                  String offeredNameList = offeredAssets.getNameList();
                  String demandedNameList = demandedAssets.getNameList();

                  negotiations.setTradeStatement();

                  MainWindow.getInstance().showMessageGalaxy( L.TRADE_PROPOSED_TO + racePlayer.getName() + " " + offeredNameList
                     + L.TRADE_IN_EXCHANGE_FOR + demandedNameList, false );

                  ProxyStore.getInstance().requestSwapAssets( racePlayer, offeredAssets, demandedAssets, callback, null );
               }
               else if( offeredAssets != null && offeredAssets.hasAssets() && (demandedAssets == null || ! demandedAssets.hasAssets()) )
               {
                  String nameList = offeredAssets.getNameList();

                  MainWindow.getInstance().showMessageGalaxy( L.GIVE_TO + racePlayer.getName() + L.GIVE_ASSETS
                     + nameList, false );

                  ProxyStore.getInstance().giveAssets( racePlayer, offeredAssets, callback, null );

                  parent.clearConversationStatementsOnActiveTab();
               }
               else if( demandedAssets != null && demandedAssets.hasAssets() && ( offeredAssets == null || ! offeredAssets.hasAssets() ))
               {
                  String nameList = demandedAssets.getNameList();

                  MainWindow.getInstance().showMessageGalaxy( L.DEMAND_FROM + racePlayer.getName() + L.DEMAND_ASSETS
                     + nameList, false );

                  ProxyStore.getInstance().demandAssets( racePlayer, demandedAssets, callback, null );
               }
               else
                  throw new ValidationError( L.NOTHING_TO_TRADE );
            }
         };
   }

   public void update( PlayerDelegate selectedPlayer ) throws ApplicationError
   {
   }

   private void askMoney( PlayerDelegate setPlayer, boolean forSale ) throws ApplicationError, ValidationError
   {
      int amount = 0;

      try
      {
         // Non-numeric text, empty input or a null result all make parseInt throw
         // NumberFormatException, which becomes a ValidationError; for example "250" gives 250 and
         // "abc" gives INVALID_AMOUNT.
         amount = Integer.parseInt( MotInputDialog.showInPopup( parent, L.MONEY_INPUT_TITLE, L.MONEY_INPUT_MESSAGE ) );
      }
      catch( java.lang.NumberFormatException e )
      {
          throw new ValidationError( L.INVALID_AMOUNT );
      }

      // A zero amount leaves the model unchanged; any other value, negative ones included, goes to
      // the side chosen by forSale.
      if( amount != 0 )
      {
         if( forSale )
            negotiations.addOfferedMoney( amount );
         else
            negotiations.addWantedMoney( amount );
      }
   }

   /**
    * Adds a technology to the offered or wanted side of a trade
    *
    * @param setPlayerAsking
    * @param chosenPlayer
    * @throws ApplicationError
    * @throws ValidationError
    */
   private void selectTechnology( PlayerDelegate setPlayerAsking, PlayerDelegate chosenPlayer, TechnologyList allAlreadyChosenTech, boolean forSale ) throws ApplicationError, ValidationError
   {
      // withArgs copies the two arguments into fields of the callback and returns it, so
      // complete() can read them when it runs later.
      CompletedCallback callback =
         (new CompletedCallback()
         {
            boolean forSale;
            TechnologyList allAlreadyChosenTech;

            public CompletedCallback withArgs( boolean forSaleNow, TechnologyList allAlreadyChosenTech )
            {
               this.forSale = forSaleNow;
               this.allAlreadyChosenTech = allAlreadyChosenTech;
               return this;
            }

            public void complete(Object returnValue) throws ValidationError, ApplicationError
            {
                TechnologyListCR commandResult = (TechnologyListCR)returnValue;

                // Drop the technology already chosen, leaving only what can still be selected
                TechnologyList availableTech = commandResult != null ? commandResult.getResultAsList() : null;

                // Chosen entries are removed from the fetched list; for example, fetched {A, B, C}
                // with {B} already chosen leaves {A, C}, and the selection window opens.
                if( availableTech != null && allAlreadyChosenTech != null )
                   availableTech.remove( allAlreadyChosenTech );

                // A null result, or nothing left after removal, is reported with a message that
                // depends on which side is being filled.
                if( availableTech == null || availableTech.getQuantity() == 0 )
               {
                  if( forSale )
                    throw new ValidationError( L.NO_TECHNOLOGY_TO_OFFER );
                  else
                    throw new ValidationError( L.NO_TECHNOLOGY_TO_REQUEST );
               }

               Technology rawDataTech = null;

               // With exactly one candidate it is taken directly, without opening a window.
               if( availableTech.getQuantity() == 1 )
                  rawDataTech = availableTech.getTechnologyAtIndex(0);
               else
               {
                  // The window may return null when nothing is picked; nothing is then added, but
                  // the statement is still refreshed.
                  SelectTechnologyWindow selectTechnologyWindow = new SelectTechnologyWindow( parent, availableTech, true );
                  rawDataTech = selectTechnologyWindow.getTechnology();
               }

               if( rawDataTech != null )
               {

                  if( forSale )
                     negotiations.addOfferedTechnology( rawDataTech );
                  else
                     negotiations.addWantedTechnology( rawDataTech );
               }

               negotiations.setTradeStatement();
               container.update();
            }
         }).withArgs( forSale, allAlreadyChosenTech );

      // The result comes back as a TechnologyListCR passed to complete(), not to this method.
      ProxyStore.getInstance().fetchStealableTechnology( setPlayerAsking, chosenPlayer, callback, null );
   }

   private void selectPlanet( PlayerDelegate setPlayer, boolean forSale  ) throws ApplicationError, ValidationError
   {
      // For an offer, setPlayer is the owner, and for a want it is the other race, so these are
      // the planets on that player's side.
      PlanetDelegate[] planets = DeligateCacheManager.getPlanets( setPlayer );

      if( planets == null || planets.length < 1 )
         throw new ValidationError( L.NO_PLANETS );

      UserPlayerDelegate owner = MainWindow.getOwner();

      // Do the trade window
      SelectPlanetWindow selectPlanetWindow = new SelectPlanetWindow( owner, parent, planets, L.SELECT_PLANET );
      // Blocks until the window closes, so the selection read on the next line is final.
      selectPlanetWindow.waitUntilClosed();
      PlanetDelegate planet = selectPlanetWindow.getSelectedPlanet();

      // A cancelled window or a planet with no name adds nothing.
      if( planet != null && planet.getName() != null )
      {
         if( forSale )
            negotiations.addOfferedPlanet( planet.getName() );
         else
            negotiations.addWantedPlanet( planet.getName() );
      }
   }

   private void selectCraft( PlayerDelegate setPlayer, NameList alreadyChosenCraft, boolean forSale  ) throws ApplicationError, ValidationError
   {
      // The player's crafts are fetched together with the names already chosen on this side.
      CraftDelegate[] crafts = DeligateCacheManager.getCrafts( setPlayer, alreadyChosenCraft );

      if( crafts == null || crafts.length < 1 )
         throw new ValidationError( L.NO_CRAFTS );

      UserPlayerDelegate owner = MainWindow.getOwner();

      // Do the trade window
      SelectCraftWindow selectCraftWindow = new SelectCraftWindow( owner, parent, crafts, L.SELECT_CRAFT );
      selectCraftWindow.waitUntilClosed();
      // The selection is read from the window's public craft field after it closes.
      CraftDelegate craft = selectCraftWindow.craft;

      if( craft != null && craft.getName() != null )
      {
         if( forSale )
            negotiations.addOfferedCraft( craft.getName() );
         else
            negotiations.addWantedCraft( craft.getName() );
      }
   }

   public boolean hasNegotiations()
   {
      return this.negotiations.hasOfferedOrWanted();
   }

   public NegotiationListModel getNegotiations()
   {
      return this.negotiations;
   }

   public MotButton getSendButton()
   {
      return sendButton;
   }
}
