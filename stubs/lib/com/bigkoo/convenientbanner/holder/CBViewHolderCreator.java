// Stands in for the Bigkoo ConvenientBanner library's CBViewHolderCreator (makes one page holder).
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
