// Stand-in for the unavailable host framework (com.lanvebex.catjdialog): the framework's internal services.
package com.lanvebex.catjdialog;

import com.lanvebex.catjsystem.CATSession;

/**
 * Internal notifications and services of the framework.
 */
public class CATPrivate
{
  public static CATNotification _refreshState = new CATNotification( "RefreshState" );
  public static CATNotification _refreshContent = new CATNotification( "RefreshContent" );
  public static CATNotification _refreshTitle = new CATNotification( "RefreshTitle" );
  public static CATNotification _refreshSelection = new CATNotification( "RefreshSelection" );

  /** Asks the document manager of a page to open a command (persistent, or stacked when iStack). */
  public static class CATActivateNotification extends CATNotification
  {
    private final boolean _stack;
    private final String _command;
    private final String _document;
    private CATDialog _instance;

    public CATActivateNotification( CATDialog iSource, boolean iStack, String iCommand, String iDocument )
    {
      _stack = iStack;
      _command = iCommand;
      _document = iDocument;
    }
    public boolean isStack() { return _stack; }
    public String getCommand() { return _command; }
    public String getDocument() { return _document; }
    public void setCommandInstance( CATDialog iCmd ) { _instance = iCmd; }
    public CATDialog getCommandInstance() { return _instance; }
  }

  /** Asks the document manager of a page to stack a command of the given class. */
  public static class CATStackFromClassNotification extends CATNotification
  {
    private final Class _class;
    private final String _document;
    private CATDialog _instance;

    public CATStackFromClassNotification( CATDialog iSource, Class iCommandClass, String iDocument )
    {
      _class = iCommandClass;
      _document = iDocument;
    }
    public Class getCommandClass() { return _class; }
    public String getDocument() { return _document; }
    public void setCommandInstance( CATDialog iCmd ) { _instance = iCmd; }
    public CATDialog getCommandInstance() { return _instance; }
  }

  /** The callback source of the nearest document manager at or above the dialog. */
  public static CATCallbackSource getPageHookup( CATDialog iDialog )
  {
    CATDialog d = iDialog;
    while( d != null && !(d instanceof CATDocumentManager) )
      d = d.getParent();
    if( d == null )
      return null;
    CATDocumentManager dm = (CATDocumentManager)d;
    if( dm._pageHookup == null )
      dm._pageHookup = new CATCallbackSource( dm );
    return dm._pageHookup;
  }

  public static String getMessageCatalog( CATDialog iDialog ) { return iDialog.getMessageCatalog(); }

  /** Starts the processing of a request's events outside a page: the session becomes the current one. */
  public static void fireBeforeEventProcessing( CATSession iSession, Object iContext ) { CATSession.setCurrentSession( iSession ); }

  /** Ends the processing of a request's events: the volatile properties are cleared. */
  public static void fireEndOfEventProcessing( CATSession iSession ) { iSession.clearVolatileProperties(); }

  /** The renderer class name of type iType that the dialog gives for class iClassName. */
  public static String getExtensionClass( CATDialog iDialog, String iClassName, String iType ) { return iDialog.getExtensionClass( iClassName, iType ); }

  public static boolean isChildDisplayed( CATDialog iParent, CATDialog iChild ) { return iParent.isChildDisplayed( iChild ); }
}
