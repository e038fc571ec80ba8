// Stand-in for the unavailable host framework (com.lanvebex.catjdialog): the plain message box command (lcaMessageBox).
package com.lanvebex.catjdialog;

/**
 * A dialog box showing its document as its message.
 */
public class CATMessageBox extends CATDialogBox
{
  private final CATLabel _message;

  public CATMessageBox( CATDialog iParent, String iName )
  {
    super( iParent, iName );
    _message = new CATLabel( this, "Message" );
    addCallback( getDocumentChangedNotification(), this, "onDocumentChanged", null );
  }

  public void onDocumentChanged( CATDialog iFrom, CATNotification iNotif, Object iData )
  {
    _message.setTitle( CATDocumentManager.getDocument( this ) );
  }
}
