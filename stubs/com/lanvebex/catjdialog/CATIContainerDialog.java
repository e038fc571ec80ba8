// Stand-in for the unavailable host framework (com.lanvebex.catjdialog): a command that wraps its content.
package com.lanvebex.catjdialog;

public interface CATIContainerDialog
{
  CATDialog getContent();
}
