package com.caltenia.ixvizo.shared;

public final class R {
  private R() {}
}
