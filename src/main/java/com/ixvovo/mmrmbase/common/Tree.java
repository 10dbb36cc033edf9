/*
 * A generic tree of Node objects under one root, where each node knows its parent, its depth and a
 * child list created on first use. Node is an inner class, so every node belongs to a Tree
 * instance. Children are found by data equality and removed by identity.
 */
package com.ixvovo.mmrmbase.common;

import java.util.ArrayList;
import java.util.List;

public class Tree<T> {
    protected Node root;

    public Tree() {
        root = new Node(null, null);
    }

    public Tree(T data) {
        root = new Node(data, null);
    }

    public Node getRoot() {
        return root;
    }

    public class Node {
        private T data;
        private Node parent;
        private List<Node> childList;
        /**
         * Depth from the root, set to the parent's level plus one: the root is 0, its child 1, a
         * grandchild 2. It is not recomputed for descendants when an ancestor moves.
         */
        private int level;

        public Node(T data, Node parent) {
            this.data = data;
            this.parent = parent;
            if (parent == null) {
                level = 0;
            } else {
                level = parent.level + 1;
            }
        }

        /**
         * A linear scan that returns the first child whose data equals the argument. It returns
         * null when nothing matches or no child was ever added. equals is called on each child's
         * data.
         */
        public Node getChild(T data) {
            if (childList != null) {
                for (Node item : childList) {
                    if (item.data.equals(data)) {
                        return item;
                    }
                }
            }
            return null;
        }

        public T getData() {
            return data;
        }

        public Node getParent() {
            return parent;
        }

        public int getLevel() {
            return level;
        }

        public void addChild(T data) {
            if (childList == null) {
                childList = new ArrayList<>();
            }
            childList.add(new Node(data, this));
        }

        /**
         * Appends the node as it is and leaves its parent and level untouched, so pair this with
         * setParent to keep them consistent.
         */
        public void addChild(Node node) {
            if (childList == null) {
                childList = new ArrayList<>();
            }
            childList.add(node);
        }

        public void setData(T data) {
            this.data = data;
        }

        /**
         * A null parent leaves level at its old value.
         */
        public void setParent(Node parent) {
            this.parent = parent;
            if (parent != null) {
                level = parent.level + 1;
            }
        }

        /**
         * Node does not override equals, so this removes the first child that is the same object.
         * The break right after remove stops the for-each from going on over a modified list,
         * which could throw ConcurrentModificationException.
         */
        public void deleteChild(Node node) {
            if (childList != null) {
                for (Node item : childList) {
                    if (item.equals(node)) {
                        childList.remove(item);
                        break;
                    }
                }
            }
        }

        /**
         * With no children, a fresh empty list is returned, so adding to it does not change the
         * node. Otherwise the live list is returned.
         */
        public List<Node> getChildList() {
            if (childList == null) {
                return new ArrayList<>();
            }
            return childList;
        }
    }
}
