// Stand-in for the unavailable host framework (com.lanvebex.catjdialog): the framework's internal services.
package com.lanvebex.catjdialog;

import com.lanvebex.catjsystem.CATSession;

import java.lang.reflect.Constructor;
import java.util.Hashtable;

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

  /**
   * The extension of type iType (a subclass of iBase) of the dialog: the class named by its getExtensionClass
   * for its class, then each superclass, that loads; one instance per class, kept in iCache. Null when none loads.
   */
  public static Object getExtension( CATDialog iDialog, String iType, Class iBase, Hashtable iCache )
  {
    for( Class c = iDialog.getClass(); c != null && CATDialog.class.isAssignableFrom( c ); c = c.getSuperclass() )
    {
      String name = iDialog.getExtensionClass( c.getName(), iType );
      Object ext = iCache.get( name );
      if( ext != null )
        return ext;
      Class ec;
      try { ec = Class.forName( name, true, iDialog.getClass().getClassLoader() ); }
      catch( ClassNotFoundException e ) { continue; }
      catch( LinkageError e ) { continue; }
      if( !iBase.isAssignableFrom( ec ) )
        continue;
      try
      {
        Constructor ctor = ec.getDeclaredConstructor( new Class[0] );
        ctor.setAccessible( true );
        ext = ctor.newInstance( new Object[0] );
      }
      catch( Exception e )
      {
        throw new RuntimeException( "Extension " + name + ": " + e, e );
      }
      iCache.put( name, ext );
      return ext;
    }
    return null;
  }

  public static boolean isChildDisplayed( CATDialog iParent, CATDialog iChild ) { return iParent.isChildDisplayed( iChild ); }
}
