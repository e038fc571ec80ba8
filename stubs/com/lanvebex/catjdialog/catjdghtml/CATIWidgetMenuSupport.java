// Stand-in for the unavailable host framework (com.lanvebex.catjdialog.catjdghtml): menu support of a widget renderer.
package com.lanvebex.catjdialog.catjdghtml;

import com.lanvebex.catjdialog.CATDialog;

/**
 * Implemented by widget renderers that give a context to the menus of their widget.
 */
public interface CATIWidgetMenuSupport
{
  Object getMenuContext( CATDialog iDialog, String iParam );
}
