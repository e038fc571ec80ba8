// Stand-in for the unavailable host framework (com.lanvebex.catjdialog): a record of widget states for replay checks.
package com.lanvebex.catjdialog;

import java.util.Vector;

/**
 * Collects "path.name=value" lines, one per recorded widget check.
 */
public class CATRecord
{
  private final Vector _checks = new Vector();

  public void recordWidgetCheck( CATDialog iDialog, String iName, String iValue )
  {
    _checks.addElement( iDialog.getPath() + "." + iName + "=" + iValue );
  }

  /** The recorded lines, in order. */
  public Vector getChecks() { return (Vector)_checks.clone(); }
}
