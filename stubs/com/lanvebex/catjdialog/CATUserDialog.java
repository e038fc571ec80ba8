// Stand-in for the unavailable host framework (com.lanvebex.catjdialog): a dialog built from a view.
package com.lanvebex.catjdialog;

/**
 * A dialog whose children come from a classpath view, with itself as the view's controller.
 * It is told when its document manager gives it a document.
 */
public class CATUserDialog extends CATDialog
{
  protected CATUserDialog() {}

  protected CATUserDialog( CATDialog iParent, String iName, String iView )
  {
    super( iParent, iName );
    addCallback( getDocumentChangedNotification(), this, "onDocumentChanged", null );
    instanciate( iView, iName, this );
  }

  /** Called when the document manager gives this command its document. */
  protected void onDocumentChanged( CATDialog iFrom, CATNotification iNotif, Object iData ) {}
}
