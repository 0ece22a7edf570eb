/*
 * Declares list-style operations over Model items: adding, modifying, removing, clearing, position
 * lookup and read access.
 */
package com.quarinex.adapter.listeners;

import java.util.List;

public interface IAdapter<Model> {

    void add(Model model);

    void add(int position, Model model);

    void addAll(List<Model> modelList);

    void addAll(int position, List<Model> modelList);

    void setNewList(List<Model> items);

    void remove(Model model);

    void remove(int position);

    void modify(Model oldModel, Model newModel);

    void modify(int position, Model model);

    void clear();

    Model getItem(int position);

    List<Model> getDataList();

    boolean isEmpty();

    boolean contains(Model model);

    int getItemPosition(Model model);

    int size();
}
