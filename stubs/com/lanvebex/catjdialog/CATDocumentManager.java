// Stand-in for the unavailable host framework (com.lanvebex.catjdialog): a dialog that runs commands on a stack.
package com.lanvebex.catjdialog;

import com.lanvebex.catjsystem.CATError;
import com.lanvebex.catjsystem.CATServerManager;
import com.lanvebex.catjsystem.CATSession;

import java.lang.reflect.Constructor;
import java.util.Vector;

/**
 * Creates the commands declared to the command description server as its children,
 * gives each its document, and keeps the current stack of commands in <tt>_stack</tt>.
 */
public class CATDocumentManager extends CATDialog
{
  /** A command added to the stack. */
  public static class Command
  {
    public CATDialog _command;
  }

  /** The current stack of commands, the active one last. */
  protected Vector _stack = new Vector();

  CATCallbackSource _pageHookup;

  protected CATDocumentManager( CATDialog iParent, String iName ) { super( iParent, iName ); }

  /** A command window: the root of a session's dialog tree. */
  public CATDocumentManager( CATSession iSession, String iName )
  {
    super( null, iName );
    _session = iSession;
  }

  /** The nearest document manager at or above the dialog. */
  public static CATDocumentManager getDocumentManager( CATDialog iDialog )
  {
    for( CATDialog d = iDialog; d != null; d = d.getParent() )
      if( d instanceof CATDocumentManager )
        return (CATDocumentManager)d;
    return null;
  }

  /** The command (child of a document manager or of a static command container) holding the dialog. */
  private static CATDialog commandOf( CATDialog iDialog )
  {
    for( CATDialog d = iDialog; d != null; d = d.getParent() )
      if( d.getParent() instanceof CATDocumentManager || d.getParent() instanceof CATStaticCommandContainer )
        return d;
    return null;
  }

  public static String getCommandName( CATDialog iDialog )
  {
    CATDialog cmd = commandOf( iDialog );
    return cmd == null ? null : cmd.getName();
  }

  public static String getDocument( CATDialog iDialog )
  {
    CATDialog cmd = commandOf( iDialog );
    return cmd == null ? null : cmd._document;
  }

  /** The command on top of the stack. */
  public CATDialog getActiveCommand() { return _stack.isEmpty() ? null : (CATDialog)_stack.lastElement(); }

  /** The command at the bottom of the stack: the one activated. */
  public CATDialog getCommand() { return _stack.isEmpty() ? null : (CATDialog)_stack.firstElement(); }

  public CATDialog activate( String iCmd, String iDocument ) { return _internalDoActivate( false, iCmd, iDocument ); }
  public CATDialog stack( String iCmd, String iDocument ) { return _internalDoStack( false, iCmd, iDocument ); }
  public CATDialog stack( Class iCmd, String iDocument ) { return _internalDoStack( false, false, iCmd, iDocument, null ); }
  public void unstack() { _internalDoUnstack( false ); }

  /** Replaces the command on top of the stack. */
  protected CATDialog stackReplace( String iCmd, String iDocument )
  {
    _internalDoUnstack( false );
    return _internalDoStack( false, iCmd, iDocument );
  }

  /** Stacks the message box command showing the text. */
  public void MessageBox( String iTitle, String iText, int iStyle )
  {
    CATDialog box = stack( "lcaMessageBox", iText );
    if( box instanceof CATDialogBox )
    {
      ((CATDialogBox)box).setTitle( iTitle );
      ((CATDialogBox)box).setStyle( iStyle );
    }
  }

  /** Stacks a message box with the error's message read from the catalog. */
  public void errorBox( CATError iError, String iCatalog, int iStyle )
  {
    String msg = getSession().getMessageCatalog().get( iCatalog, iError.getKey() );
    MessageBox( iCatalog, msg == null ? iError.getMessage() : msg, iStyle );
  }

  /** Replaces the stack with the command. */
  protected CATDialog _internalDoActivate( boolean iIsNavigationEvent, String iCmd, String iDocument )
  {
    _removeAllCommands();
    Command cmd = _addCommand( iCmd, iDocument );
    return cmd == null ? null : cmd._command;
  }

  protected CATDialog _internalDoStack( boolean iIsNavigationEvent, String iCmd, String iDocument )
  {
    Command cmd = _addCommand( iCmd, iDocument );
    return cmd == null ? null : cmd._command;
  }

  protected CATDialog _internalDoStack( boolean iIsNavigationEvent, boolean iIsExtendedClass, Class iClassCmd, String iDocument, String iCmdName )
  {
    String name = iCmdName != null ? iCmdName : iClassCmd.getName().substring( iClassCmd.getName().lastIndexOf( '.' )+1 );
    return push( newCommand( this, iClassCmd, name, iDocument ) )._command;
  }

  /** Closes the command on top of the stack. */
  protected boolean _internalDoUnstack( boolean iIsNavigationEvent )
  {
    CATDialog top = getActiveCommand();
    if( top == null )
      return false;
    _stack.removeElement( top );
    _internalDestroyCommand( top.getName() );
    return true;
  }

  protected void _internalDestroyCommand( String iCmd )
  {
    CATDialog cmd = getChild( iCmd );
    if( cmd != null )
      cmd.requestDestruction();
  }

  /** Creates the declared command (or finds the child of that name) and puts it on top of the stack; null if undeclared. */
  protected Command _addCommand( String iCmd, String iDocument )
  {
    CATDialog cmd = createCommand( this, iCmd, iDocument );
    return cmd == null ? null : push( cmd );
  }

  private Command push( CATDialog iCmd )
  {
    _stack.removeElement( iCmd );
    _stack.addElement( iCmd );
    Command cmd = new Command();
    cmd._command = iCmd;
    return cmd;
  }

  protected void _removeCommand( String iCmd )
  {
    CATDialog cmd = getChild( iCmd );
    if( cmd == null )
      return;
    _stack.removeElement( cmd );
    cmd.requestDestruction();
  }

  /** Removes the commands of the current stack. */
  protected void _removeAllCommands()
  {
    Vector cmds = (Vector)_stack.clone();
    _stack.removeAllElements();
    for( int i = 0; i < cmds.size(); i++ )
      ((CATDialog)cmds.elementAt( i )).requestDestruction();
  }

  /**
   * Creates command <tt>iCmd</tt>, declared with its class to the command description server, as a child of
   * <tt>iParent</tt>, gives it its document and sends it the document-changed notification.
   * A child of that name already there is given the document again. Null when the command is not declared.
   */
  static CATDialog createCommand( CATDialog iParent, String iCmd, String iDocument )
  {
    CATDialog existing = iParent.getChild( iCmd );
    if( existing != null )
      return setDocument( existing, iDocument );
    CATSession session = iParent.getSession();
    CATCommandDescriptionServer server = (CATCommandDescriptionServer)CATServerManager.getServer( session.getEnv(), "CATJdgCmdDesc" );
    String className = server.getCommandProperty( session, iCmd, "Class" );
    if( className == null )
      return null;
    try
    {
      CATDialog cmd = newCommand( iParent, Class.forName( className ), iCmd, iDocument );
      String catalog = server.getCommandProperty( session, iCmd, "Catalog" );
      if( catalog != null )
        cmd.setMessageCatalog( catalog );
      return cmd;
    }
    catch( ClassNotFoundException e )
    {
      throw new RuntimeException( "Command " + iCmd + ": " + e, e );
    }
  }

  private static CATDialog newCommand( CATDialog iParent, Class iClass, String iName, String iDocument )
  {
    try
    {
      Constructor ctor = iClass.getDeclaredConstructor( new Class[]{ CATDialog.class, String.class } );
      ctor.setAccessible( true );
      CATDialog cmd = (CATDialog)ctor.newInstance( new Object[]{ iParent, iName } );
      if( cmd.getMessageCatalog() == null )
        cmd.setMessageCatalog( iName );
      return setDocument( cmd, iDocument );
    }
    catch( RuntimeException e ) { throw e; }
    catch( Exception e )
    {
      Throwable t = e.getCause() != null ? e.getCause() : e;
      throw new RuntimeException( "Command " + iName + ": " + t, t );
    }
  }

  private static CATDialog setDocument( CATDialog iCmd, String iDocument )
  {
    iCmd._document = iDocument;
    iCmd.sendNotification( iCmd.getDocumentChangedNotification() );
    return iCmd;
  }
}
