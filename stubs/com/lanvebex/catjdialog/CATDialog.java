// Stand-in for the unavailable host framework (com.lanvebex.catjdialog): a node of the dialog tree.
package com.lanvebex.catjdialog;

import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.catjsystem.CATXMLNode;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Enumeration;
import java.util.Vector;

/**
 * A dialog: a named node of the tree with ordered children, callbacks,
 * visibility, a message catalog and the session of its root.
 */
public class CATDialog extends CATCallbackSource
{
  /** Receives the events recorded for replay; the host puts one in session property CATRecordSupport. */
  public interface RecordSupport { void addEvent( CATDialog iDialog, String iEvent, Object[] iArgs ); }

  private CATDialog _parent;
  private String _name;
  private final Vector _children = new Vector();
  private boolean _visible = true;
  private String _catalog;
  CATSession _session;
  String _document;
  private Object _viewController;

  protected CATDialog() {}

  protected CATDialog( CATDialog iParent, String iName )
  {
    _parent = iParent;
    _name = iName;
    if( iParent != null )
    {
      iParent._children.addElement( this );
      _session = iParent.getSession();
    }
  }

  public String getName() { return _name; }
  public CATDialog getParent() { return _parent; }
  public CATSession getSession() { return _session != null || _parent == null ? _session : _parent.getSession(); }

  public String getPath() { return (_parent == null ? "" : _parent.getPath()) + "/" + _name; }

  /** A snapshot of the children, in creation order. */
  public Enumeration getChildren() { return ((Vector)_children.clone()).elements(); }

  public CATDialog getChild( String iName )
  {
    for( int i = 0; i < _children.size(); i++ )
      if( ((CATDialog)_children.elementAt( i )).getName().equals( iName ) )
        return (CATDialog)_children.elementAt( i );
    return null;
  }

  /** Destroys the children, then this dialog: it leaves its parent and sends its destroy notification. */
  public void requestDestruction()
  {
    for( Enumeration e = getChildren(); e.hasMoreElements(); )
      ((CATDialog)e.nextElement()).requestDestruction();
    if( _parent != null )
      _parent._children.removeElement( this );
    sendNotification( getDestroyNotification() );
  }

  protected CATNotification getDestroyNotification() { return new CATNotification( "Destroy" ); }
  public CATNotification getDocumentChangedNotification() { return new CATNotification( "DocumentChanged" ); }

  public boolean getVisibility() { return _visible; }
  public void setVisibility( boolean iVisible ) { _visible = iVisible; }

  /** Called by a child that asks to be shown: the request goes up the tree. */
  protected boolean displayChild( CATDialog iChild )
  {
    return _parent == null || _parent.displayChild( this );
  }

  protected boolean isChildDisplayed( CATDialog iChild ) { return iChild.getVisibility(); }

  /**
   * The class name of the extension of type <tt>iType</tt> ("html", "xml") for class <tt>iClassName</tt>:
   * <tt>package.type.Simple_type</tt>.
   */
  protected String getExtensionClass( String iClassName, String iType )
  {
    int dot = iClassName.lastIndexOf( '.' );
    return iClassName.substring( 0, dot+1 ) + iType + "." + iClassName.substring( dot+1 ) + "_" + iType;
  }

  protected void setMessageCatalog( String iCatalog ) { _catalog = iCatalog; }
  String getMessageCatalog() { return _catalog; }

  /** The message <tt>name.key</tt> of this dialog's catalog, or the default. */
  public String getNLS( String iKey, String iDefault )
  {
    CATSession session = getSession();
    String msg = session == null ? null : session.getMessageCatalog().get( _catalog, _name + "." + iKey );
    return msg == null ? iDefault : msg;
  }

  protected RecordSupport getRecordSupport()
  {
    CATSession session = getSession();
    return session == null ? null : (RecordSupport)session.getProperty( "CATRecordSupport" );
  }

  /** Records the state of the children (deep) into the record. */
  protected void _internalRecordState( CATRecord iRecord, boolean iDeep )
  {
    if( iDeep )
      for( Enumeration e = getChildren(); e.hasMoreElements(); )
        ((CATDialog)e.nextElement())._internalRecordState( iRecord, iDeep );
  }

  /** Builds the children of this dialog from the classpath view <tt>iView.xml</tt>. */
  protected void instanciate( String iView, String iName, Object iController )
  {
    _viewController = iController;
    try( Reader in = new InputStreamReader( CATDialog.class.getClassLoader().getResourceAsStream( iView + ".xml" ), "UTF-8" ) )
    {
      initFromXML( CATXMLNode.createNode( in ) );
    }
    catch( Exception e )
    {
      throw new RuntimeException( "View " + iView + ": " + e, e );
    }
  }

  /**
   * Creates a child for each element whose tag names a dialog class (a simple name is looked up in this package),
   * named by its Name attribute, titled by its Title attribute, hidden when Visible="false".
   * A Callback element (Notification = the name of the widget's notification getter, Method = the controller's method)
   * registers a callback to the view's controller.
   */
  protected void initFromXML( CATXMLNode iNode )
  {
    for( Enumeration e = iNode.getChildren(); e.hasMoreElements(); )
    {
      CATXMLNode node = (CATXMLNode)e.nextElement();
      try
      {
        if( node.getTag().equals( "Callback" ) )
        {
          CATNotification notif = (CATNotification)getClass().getMethod( node.getAttr( "Notification", null ) ).invoke( this );
          addCallback( notif, _viewController, node.getAttr( "Method", null ), null );
          continue;
        }
        Class cls = widgetClass( node.getTag() );
        if( cls == null )
          continue;
        Constructor ctor = cls.getDeclaredConstructor( new Class[]{ CATDialog.class, String.class } );
        ctor.setAccessible( true );
        CATDialog child = (CATDialog)ctor.newInstance( new Object[]{ this, node.getAttr( "Name", null ) } );
        String title = node.getAttr( "Title", null );
        if( title != null )
          cls.getMethod( "setTitle", new Class[]{ String.class } ).invoke( child, new Object[]{ title } );
        if( "false".equals( node.getAttr( "Visible", null ) ) )
          child.setVisibility( false );
        child._viewController = _viewController;
        child.initFromXML( node );
        if( _viewController != null )
        {
          Field f = fieldOf( _viewController.getClass(), child.getName() );
          if( f != null && f.getType().isInstance( child ) )
            f.set( _viewController, child );
        }
      }
      catch( Exception ex )
      {
        throw new RuntimeException( "Element " + node.getTag() + " of " + getPath() + ": " + ex, ex );
      }
    }
  }

  private static Class widgetClass( String iTag )
  {
    try
    {
      Class cls = Class.forName( iTag.indexOf( '.' ) < 0 ? "com.lanvebex.catjdialog." + iTag : iTag );
      return CATDialog.class.isAssignableFrom( cls ) ? cls : null;
    }
    catch( ClassNotFoundException e ) { return null; }
  }

  private static Field fieldOf( Class iClass, String iName )
  {
    try { return iClass.getField( iName ); }
    catch( NoSuchFieldException e ) { return null; }
  }

  public String toString() { return getClass().getName() + "[" + getPath() + "]"; }
}
