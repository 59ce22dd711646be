/*
 * Connects the client to a remote server over a MotSocket. Commands go out through send, and one
 * background thread reads whatever arrives: command results go to the response processor by way of
 * SendResponseToGuiThread, and events go to the event processor. The socket field is the state
 * shared between the caller's thread and the reader. isConnected only reports whether connect has
 * created a socket. connect must run before send, or send throws a ValidationError.
 */
package mot.common.coms.protocols;

import mot.client.coms.SendResponseToGuiThread;
import mot.client.event.MotClientEventProcessor;
import mot.client.proxy.CommandResponseProcessor;
import mot.client.proxy.LocalServerProxy;
import mot.client.proxy.RemoteConnectionServerProxy;
import mot.common.command_delegates.CommandDeligate;
import mot.common.command_results.CommandResult;
import mot.common.event.MotEvent;
import mot.common.event.ServerConnectionErrorEvent;
import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.util.Logger;
import mot.common.util.ValidationError;

public class RemoteServerConnection implements ServerConnection
{

   private MotSocket socket;
   private CommandResponseProcessor responseProcessor;
   private MotClientEventProcessor eventProcessor;
   private ReceiveThread receiveThread;


   public RemoteServerConnection(CommandResponseProcessor responseProcessor, MotClientEventProcessor eventProcessor)
      throws ApplicationError, ValidationError
   {
      this.responseProcessor = responseProcessor;
      this.eventProcessor = eventProcessor;
   }


   @Override
   public void connect(String addr) throws ApplicationError, ValidationError
   {
      // Each call replaces the socket, but the reader thread is started only once; because run
      // reads the socket field on every pass, later reads use whichever socket is current.
      socket = new MotSocket(addr);

      if (receiveThread == null)
      {
         receiveThread = new ReceiveThread();
         receiveThread.start();
      }
   }


   @Override
   public void disconnect()
   {
   }


   @Override
   public boolean isConnected()
   {
      return socket != null;
   }


   @Override
   public void send(CommandDeligate article) throws ApplicationError, ValidationError
   {
      if (socket == null)
         throw new ValidationError(L.notConnected);

      try
      {
         // A null command is accepted and sends nothing; any write failure is logged and rethrown
         // as an ApplicationError.
         if (article != null)
            socket._write(article);
      }
      
      catch (Exception e)
      {
         Logger.logError("Connection to server failed: ", e);
         throw new ApplicationError("Failed to connect to the server");
      }
   }


   @Override
   public LocalServerProxy getLocalServerProxy()
   {
      return null;
   }


   @Override
   public RemoteConnectionServerProxy getRemoteConnectionServerProxy()
   {
      return null;
   }


   @Override
   public boolean supportsRemoteConnection()
   {
      return false;
   }


   /**
    * Never leaves its loop: it reads one object per pass and dispatches it by type, and objects
    * that are neither results nor events are dropped.
    */
   private class ReceiveThread extends Thread
   {
      /**
       * Counts consecutive failed reads. Each successful read resets it to zero, and only the
       * first ten failures in a run are logged.
       */
      private int errorCount = 0;


      public ReceiveThread()
      {
         super("SocketHandlerThreadClient");
      }


      @Override
      public void run()
      {
         while (true)
         {
            Object o = null;
            try
            {
               o = socket._read();

               errorCount = 0;
               if (o instanceof CommandResult)
               {
                  SendResponseToGuiThread.send(responseProcessor, (CommandResult) o);
               }

               else if (o instanceof MotEvent)
               {
                  if (eventProcessor == null)
                  {
                     Logger.logError("RemoteServerConnection.ReceiveThread.run() " + "No Event Processor: " + o);
                     // Moves on to the next read, so an event that arrives with no processor is
                     // logged instead of being dispatched to null.
                     continue;
                  }

                  eventProcessor.process((MotEvent) o);
               }
            }
            catch (Throwable t)
            {
               if (errorCount < 10)
               {
                  Logger.logError("RemoteServerConnection.ReceiveThread.run() " + t.getMessage(), t);
                  // Only the first failure in a run raises a connection error event, so the user
                  // sees one notice per outage; without an event processor none is raised.
                  if (errorCount == 0 && eventProcessor != null)
                  {
                     try
                     {
                        eventProcessor.process(new ServerConnectionErrorEvent(t.getMessage()));
                     }
                     catch (ApplicationError e)
                     {
                        Logger.logError("RemoteServerConnection.ReceiveThread.run() " + e.getMessage(), e);
                     }

                  }
                  errorCount++;
               }
            }
         }
      }
   }
}
