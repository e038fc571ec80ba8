/*
 * Fills a starter area with commands. The constructor takes the area id from the first string and
 * group names from the rest. onCreate asks the command description server for the commands in
 * those groups. It adds each command whose DefaultPos names this area to _container, together with
 * its DefaultDoc. onDocumentChanged forwards a document-changed notification to every child of
 * _quickapps. _container must be set before onCreate, since it supplies the environment and
 * receives the commands.
 */
package com.lanvebex.catjdialog.wp;

import com.lanvebex.catjdialog.CATCommandDescriptionServer;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATFrame;
import com.lanvebex.catjdialog.CATNotification;
import com.lanvebex.catjdialog.CATStaticCommandContainer;
import com.lanvebex.catjdialog.CATToolbar;
import com.lanvebex.catjsystem.CATServerManager;
import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.catjsystem.catjsymonitor.CATIMonitor;
import com.lanvebex.catjsystem.catjsymonitor.CATMonitorManager;

import java.util.Enumeration;
import java.util.Hashtable;

public class CATGenericStarterController {
	private static CATIMonitor _trace = CATMonitorManager.get("PortalController");
	public CATStaticCommandContainer _container;
	public CATFrame _quickapps;
	public CATToolbar _toolbar ;
	public CATFrame _tools;
	/**
	 * Group names keyed to themselves, used as a set for getAllCommandsWithInfo; null when no
	 * groups are given.
	 */
	private Hashtable _groups;
        /**
         * Area id; 0 when the no-argument constructor is used.
         */
        private int _id;

// ---------------------------------------------------------------------------
// constructors
// ---------------------------------------------------------------------------
  public CATGenericStarterController() {
    super();
  }

  public CATGenericStarterController(String[] startingpoint_groups) {
    super();

     if (startingpoint_groups == null) {
       System.out.println(" -> null");
     } else {
       // The first element must parse as an integer, or NumberFormatException is thrown; an empty
       // array throws ArrayIndexOutOfBoundsException.
       _id = Integer.parseInt(startingpoint_groups[0]);
       System.out.println("_id du Starter: "+_id);
     }

     if (startingpoint_groups == null) {
       System.out.println(" -> null");
     } else {
       for (int i=1; i<startingpoint_groups.length; i++)
         System.out.println(" -> "+startingpoint_groups[i]);
     }

    if (startingpoint_groups != null) {
      // Only elements from index 1 are groups: {"2","A","B"} gives id 2 and groups A and B.
      _groups = new Hashtable();
      // Le premier element contient l'ID du StartingPoint...
      for (int i=1; i<startingpoint_groups.length; i++)
        _groups.put(startingpoint_groups[i],startingpoint_groups[i]);
    }
  }

  public void onCreate(CATDialog dialog,CATNotification notification, Object info) {
    CATSession         session = dialog.getSession();
    // The server is found through the container's session environment, not the dialog's.
    CATCommandDescriptionServer cmdServer = (CATCommandDescriptionServer)CATServerManager.getServer(_container.getSession().getEnv(),"CATJdgCmdDesc");
    String             commands[] = cmdServer.getAllCommandsWithInfo(session,_groups);
    String             defaultPos = null;

    for ( int i=0; i<commands.length; i++) {
      // evaluate the Properties
      String prop = cmdServer.getCommandProperty(session, commands[i], "DefaultPos");
      if ( prop != null ) {
        // Lowercased so that "Area2" matches "area".
        defaultPos = prop.toLowerCase();
        // endsWith matches on suffix only, so id 1 also accepts "area11" and "area21"; the parsed
        // area index below must then equal the id.
        if ( defaultPos.startsWith("area") && defaultPos.endsWith(String.valueOf(_id))) {
	  // Past the test above, the text after "area" must be digits: "areax1" passes for id 1 but
	  // makes parseInt throw out of onCreate.
	  _trace.traceText("--> add a Starter command: ["+commands[i]+"]");
          prop = cmdServer.getCommandProperty(session, commands[i], "Starter");
          // A missing Starter property is only traced; the command is still added.
          if ( prop ==null) {
	     _trace.traceText("Warning: command ["+commands[i]+"] is marked as DefaultPos='"+defaultPos+"' but not specified to be a 'Starter'.");
	  }
	  // 4 = lenght of "area" => substring from 4th charachter.
	  int WPIndex = Integer.parseInt(defaultPos.substring(4));
	  if (WPIndex != _id) continue;

	  // DefaultDoc may be null; it is passed to addCommand as is.
	  String DocName  = cmdServer.getCommandProperty(session, commands[i], "DefaultDoc") ;

	  try {
            _container.addCommand(commands[i], DocName);
          }
	  catch (Throwable e) {
            if (_trace.isTracing(0)) {
              if (e instanceof Exception) _trace.traceException("  Could not instanciate starter:",(Exception)e);
              else                        _trace.traceText("  Could not instanciate starter: "+e.getMessage());
            }
	  }
        }
      }
    }

  _trace.traceText("Portal Initialization done!");
  }

  public void onDocumentChanged(CATDialog dialog,CATNotification notification, Object info) {
    // Does nothing until _quickapps is set.
    if (_quickapps == null) return;
    Enumeration kids = _quickapps.getChildren();
    if (kids == null) return;
      while ( kids.hasMoreElements()) {
        CATDialog kid = (CATDialog)kids.nextElement();
        // Each child builds and receives its own notification.
        kid.sendNotification(kid.getDocumentChangedNotification());
      }
    }
}
