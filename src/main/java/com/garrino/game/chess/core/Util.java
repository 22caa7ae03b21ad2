/*
 * Orders move lists for a chess search by scoring each move in a given range and then quicksorting
 * the moves and their scores together, highest score first. The score comes either from a history
 * table indexed by the move value or from Static.MVV_LVA applied to the move and the board. The
 * class also offers a binary search over an int array that must be sorted ascending.
 */
package com.garrino.game.chess.core;

public final class Util {
    public static final byte SORT_TYPE_HISTORY = 0;
    public static final byte SORT_TYPE_MVVLVA = 1;

    /**
     * Only SORT_TYPE_HISTORY and SORT_TYPE_MVVLVA do anything; any other sortType leaves
     * both arrays untouched. Sorts move[MinIndex..MaxIndex] inclusive, highest score first, with
     * value filled as a side effect.
     */
    public static final void qSort(int[] move, int[] value, int MinIndex, int MaxIndex, byte sortType, int[] ChessId_Tos_HistoryHeuristic, byte[] ChessBoard) {
        if (sortType == SORT_TYPE_HISTORY) {
            for (int i = MinIndex; i <= MaxIndex; i++) {
                // The move value itself is the index into the history table, so each move in the
                // range must be a valid index into that array.
                value[i] = ChessId_Tos_HistoryHeuristic[move[i]];
            }
            qSortMaxToMin(move, value, MinIndex, MaxIndex);
        } else if (sortType == SORT_TYPE_MVVLVA) {
            for (int i = MinIndex; i <= MaxIndex; i++) {
                value[i] = Static.MVV_LVA(move[i], ChessBoard);
            }
            qSortMaxToMin(move, value, MinIndex, MaxIndex);
        }
    }

    /**
     * Ranges with fewer than two elements end the recursion; each level puts the pivot in its
     * final place and then sorts the two sides apart from it.
     */
    private static final void qSortMaxToMin(int[] move, int[] value, int MinIndex, int MaxIndex) {
        if (MinIndex < MaxIndex) {
            int pos = partition(move, value, MinIndex, MaxIndex);
            qSortMaxToMin(move, value, MinIndex, pos - 1);
            qSortMaxToMin(move, value, pos + 1, MaxIndex);
        }
    }

    /**
     * Uses the first element as pivot and fills the hole alternately from the right and the left,
     * keeping move and value in step. Larger or equal scores go left and smaller or equal scores
     * go right. For example, values [3,5,1] become [5,3,1] and the method returns 1.
     */
    private static final int partition(int[] move, int[] value, int MinIndex, int MaxIndex) {
        int key = value[MinIndex];
        int MoveKey = move[MinIndex];
        while (MinIndex < MaxIndex) {
            while (MinIndex < MaxIndex && value[MaxIndex] <= key) {
                MaxIndex--;
            }
            value[MinIndex] = value[MaxIndex];
            move[MinIndex] = move[MaxIndex];
            while (MinIndex < MaxIndex && value[MinIndex] >= key) {
                MinIndex++;
            }
            value[MaxIndex] = value[MinIndex];
            move[MaxIndex] = move[MinIndex];
        }
        value[MinIndex] = key;
        move[MinIndex] = MoveKey;
        return MinIndex;
    }

    public static final int binarySearch(int Element, int[] Vector, int MinIndex, int MaxIndex) {
        if (MinIndex < 0) {
            MinIndex = 0;
        }
        if (MaxIndex > Vector.length) {
            MaxIndex = Vector.length;
        }
        // MaxIndex is treated as exclusive, and the clamps above keep the range inside the array.
        // A range of 0 to 3 over [2,4,6] while looking for 6 checks index 1 and then index 2, and
        // returns 2. If there is no match it returns -1, and with duplicates it may return any
        // matching index.
        MaxIndex--;
        while (MinIndex <= MaxIndex) {
            int MidIndex = (MinIndex + MaxIndex) / 2;
            if (Vector[MidIndex] < Element) {
                MinIndex = MidIndex + 1;
            } else if (Vector[MidIndex] > Element) {
                MaxIndex = MidIndex - 1;
            } else {
                return MidIndex;
            }
        }
        return -1;
    }
}
