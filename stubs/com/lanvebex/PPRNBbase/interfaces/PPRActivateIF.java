// Stand-in for the unavailable neighbouring module PPRNBbase: a component that can be activated.
package com.lanvebex.PPRNBbase.interfaces;

public interface PPRActivateIF
{
  void activate();
  void activateAgain();
}
