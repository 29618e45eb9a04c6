/*
 * Value object pairing an icon with a category as boxed Integers. Equality, hashing and toString
 * are all built from both fields, so equal pairs match each other in hashed collections.
 */
package com.huawei.hereto.ui.main.javabean;

import java.util.Objects;

public class ShareRecyclerViewModel {

    public Integer mIcon;
    public Integer mCategory;

    public Integer getmCategory() {
        return mCategory;
    }

    public Integer getmIcon() {
        return mIcon;
    }

    public void setmCategory(Integer mCategory) {
        this.mCategory = mCategory;
    }


    public void setmIcon(Integer mIcon) {
        this.mIcon = mIcon;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Exact class match rather than instanceof, so a subclass instance is never equal to a
        // base instance; Objects.equals lets either field be null.
        if (o == null || ShareRecyclerViewModel.class != o.getClass()) {
            return false;
        }
        ShareRecyclerViewModel that = (ShareRecyclerViewModel) o;
        return Objects.equals(mIcon, that.mIcon) && Objects.equals(mCategory, that.mCategory);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mIcon, mCategory);
    }

    @Override
    public String toString() {
        return "ShareRecyclerViewModel{" + "mIcon=" + mIcon + ", mCategory=" + mCategory + '}';
    }
}
