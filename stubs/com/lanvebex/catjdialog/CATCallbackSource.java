// Stand-in for the unavailable host framework (com.lanvebex.catjdialog): an emitter of notifications to callbacks.
package com.lanvebex.catjdialog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Vector;

/**
 * Holds callbacks (notification, target, method name, data) and calls
 * <tt>target.method(CATDialog source, CATNotification n, Object data)</tt>
 * by reflection for each callback whose notification equals the one sent.
 */
public class CATCallbackSource
{
  private final Vector _callbacks = new Vector();
  private final CATDialog _source;

  /** @param iSource The dialog handed to the callbacks as their source, or null. */
  public CATCallbackSource( CATDialog iSource ) { _source = iSource; }

  CATCallbackSource() { _source = (CATDialog)this; }

  public void addCallback( CATNotification iNotif, Object iTarget, String iMethod, Object iData )
  {
    _callbacks.addElement( new Object[]{ iNotif, iTarget, iMethod, iData } );
  }

  public void removeCallback( CATNotification iNotif, Object iTarget, String iMethod, Object iData )
  {
    for( int i = _callbacks.size()-1; i >= 0; i-- )
    {
      Object[] cb = (Object[])_callbacks.elementAt( i );
      if( cb[0].equals( iNotif ) && cb[1] == iTarget && cb[2].equals( iMethod ) && (cb[3] == null ? iData == null : cb[3].equals( iData )) )
        _callbacks.removeElementAt( i );
    }
  }

  public boolean hasCallback( CATNotification iNotif )
  {
    for( int i = 0; i < _callbacks.size(); i++ )
      if( ((Object[])_callbacks.elementAt( i ))[0].equals( iNotif ) )
        return true;
    return false;
  }

  public void sendNotification( CATNotification iNotif )
  {
    Vector snapshot = (Vector)_callbacks.clone();
    for( int i = 0; i < snapshot.size() && !iNotif.isConsumed(); i++ )
    {
      Object[] cb = (Object[])snapshot.elementAt( i );
      if( cb[0].equals( iNotif ) )
        invoke( cb[1], (String)cb[2], iNotif, cb[3] );
    }
  }

  private void invoke( Object iTarget, String iMethod, CATNotification iNotif, Object iData )
  {
    Class[] sig = { CATDialog.class, CATNotification.class, Object.class };
    for( Class c = iTarget.getClass(); c != null; c = c.getSuperclass() )
    {
      try
      {
        Method m = c.getDeclaredMethod( iMethod, sig );
        m.setAccessible( true );
        m.invoke( iTarget, new Object[]{ _source, iNotif, iData } );
        return;
      }
      catch( NoSuchMethodException e ) { /* looks in the superclass */ }
      catch( InvocationTargetException e )
      {
        Throwable t = e.getCause();
        if( t instanceof RuntimeException ) throw (RuntimeException)t;
        if( t instanceof Error ) throw (Error)t;
        throw new RuntimeException( t );
      }
      catch( IllegalAccessException e ) { throw new RuntimeException( e ); }
    }
    throw new RuntimeException( "No callback method " + iMethod + " on " + iTarget.getClass().getName() );
  }
}
