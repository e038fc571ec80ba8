// Stand-in for the unavailable host framework (com.lanvebex.catjdialog): a named notification.
package com.lanvebex.catjdialog;

/**
 * A notification. Two notifications are equal when they have the same class and the same name.
 */
public class CATNotification
{
  private final String _name;
  private boolean _consumed;

  public CATNotification( String iName ) { _name = iName; }

  /** A notification named after its class. */
  protected CATNotification() { _name = getClass().getName(); }

  public String getName() { return _name; }

  /** Stops the delivery to the callbacks that follow. */
  public void consume() { _consumed = true; }
  public boolean isConsumed() { return _consumed; }

  public boolean equals( Object iOther )
  {
    return iOther != null && iOther.getClass() == getClass()
      && String.valueOf( _name ).equals( String.valueOf( ((CATNotification)iOther)._name ) );
  }

  public int hashCode() { return String.valueOf( _name ).hashCode(); }

  public String toString() { return _name; }
}
