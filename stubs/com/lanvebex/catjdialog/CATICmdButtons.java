// Stand-in for the unavailable host framework (com.lanvebex.catjdialog): a command that has command buttons.
package com.lanvebex.catjdialog;

public interface CATICmdButtons
{
  CATDialog getCmdButtons();
}
