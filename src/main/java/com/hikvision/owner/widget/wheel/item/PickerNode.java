/*
 * Tree node for nested pickers: each node wraps one ViewFactory that draws its row and may hold
 * the list of child nodes shown on the next wheel when it is selected. A null or empty nextLevel
 * marks a leaf. NestedPickerDelegate follows these lists to decide how many wheels to build and
 * what each one shows.
 */
package com.hikvision.owner.widget.wheel.item;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

/**
 * Wrapper to adapt ViewFactory as a part of PickerNode.
 *
 */
public class PickerNode<T extends ViewFactory> {
    @NonNull
    private T data;

    @Nullable
    private List<PickerNode<ViewFactory>> nextLevel;

    public PickerNode(@NonNull T data) {
        this.data = data;
    }

    public PickerNode(@NonNull T data, @Nullable List<PickerNode<ViewFactory>> nextLevel) {
        this.data = data;
        this.nextLevel = nextLevel;
    }

    @NonNull
    public T getData() {
        return data;
    }

    @Nullable
    public List<PickerNode<ViewFactory>> getNextLevel() {
        return nextLevel;
    }

    public void setNextLevel(@Nullable List<PickerNode<ViewFactory>> nextLevel) {
        this.nextLevel = nextLevel;
    }

    @Override
    public String toString() {
        return "PickerNode{" +
                "data=" + data +
                ", nextLevel=" + nextLevel +
                '}';
    }
}
