// Stand-in for the unavailable host framework (com.lanvebex.catjdialog): a toolbar.
package com.lanvebex.catjdialog;

/**
 * A toolbar: a container of command buttons.
 */
public class CATToolbar extends CATDialog
{
  public CATToolbar( CATDialog iParent, String iName ) { super( iParent, iName ); }
}
