// Stand-in for the unavailable host framework (com.lanvebex.catjdialog): a document manager showing a tree beside its pages.
package com.lanvebex.catjdialog;

/**
 * A document manager holding a tree: the one set by setTree, else its child named "Tree".
 */
public class CATBrowser extends CATDocumentManager
{
  private CATDialog _tree;

  public CATBrowser( CATDialog iParent, String iName ) { super( iParent, iName ); }

  public CATDialog getTree() { return _tree != null ? _tree : getChild( "Tree" ); }
  public void setTree( CATDialog iTree ) { _tree = iTree; }
}
