// Stand-in for the unavailable host framework (com.lanvebex.catjdialog): a container of permanently shown commands.
package com.lanvebex.catjdialog;

/**
 * Holds commands created once, as its children, each with its document.
 */
public class CATStaticCommandContainer extends CATDialog
{
  public CATStaticCommandContainer( CATDialog iParent, String iName ) { super( iParent, iName ); }

  /** Creates the declared command as a child of this container, with the given document. */
  public void addCommand( String iCommand, String iDocument )
  {
    CATDocumentManager.createCommand( this, iCommand, iDocument );
  }
}
