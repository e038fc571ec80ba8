// Stand-in for the unavailable host framework (com.lanvebex.catjdialog.catjdghtml.impl): a browser window.
package com.lanvebex.catjdialog.catjdghtml.impl;

import com.lanvebex.catjdialog.CATDocumentManager;

/**
 * A window of the web client, showing one root document manager.
 */
public class CATJdgFrameImpl
{
  private CATDocumentManager _root;

  private CATJdgFrameImpl() {}

  /** A new main window, with no root yet. */
  public static CATJdgFrameImpl newMainWindow() { return new CATJdgFrameImpl(); }

  public void setRoot( CATDocumentManager iRoot ) { _root = iRoot; }
  public CATDocumentManager getRoot() { return _root; }
}
