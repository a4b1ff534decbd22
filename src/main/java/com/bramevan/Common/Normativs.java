package com.bramevan.Common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Checkout tables of x01, worked out at class load from the rules: at most three darts, the last one
 * a double (D1..D20) or the bull (50).
 * NumToEnd holds every remainder that can be finished, ascending (for Arrays.binarySearch);
 * CombToEnd..CombToEnd7 hold, at the same index, the best, second ... seventh way out in the fewest
 * darts (the best again where there are fewer ways), e.g. "T20 T20 Bull", "20 D20", "D1".
 * Darts are written "20" (single), "25" (outer bull), "T20", "D20" and "Bull".
 * A way is better when its darts are easier (singles before trebles, outer bull and doubles
 * last as set-up darts, a double before the bull to finish), then when its double can be halved more often after a miss (D16, D8, D20 ...),
 * then when its set-up darts score more first.
 */
public final class Normativs {

    public static int[] NumToEnd;
    public static String[] CombToEnd, CombToEnd2, CombToEnd3, CombToEnd4, CombToEnd5, CombToEnd6, CombToEnd7;

    private Normativs() {
    }

    private static final class Dart {
        final String label;
        final int score, risk;

        Dart(String label, int score, int risk) {
            this.label = label;
            this.score = score;
            this.risk = risk;
        }
    }

    private static final class Way implements Comparable<Way> {
        final String text;
        final int risk, pref, first, second;

        Way(Dart[] setup, Dart last) {
            StringBuilder sb = new StringBuilder();
            int r = 0;
            for (Dart d : setup) {
                sb.append(d.label).append(' ');
                r += d.risk;
            }
            text = sb.append(last.label).toString();
            // the bull is a smaller mark than a double
            risk = last.score == 50 ? r + 1 : r;
            // the bull halves to 25, which no double leaves; an even double halves as often as its number does
            int n = last.score / 2, h = 0;
            while (last.score != 50 && n % 2 == 0) {
                n /= 2;
                h++;
            }
            pref = h * 100 + last.score / 2;
            first = setup.length > 0 ? setup[0].score : 0;
            second = setup.length > 1 ? setup[1].score : 0;
        }

        @Override
        public int compareTo(Way o) {
            if (risk != o.risk) return risk - o.risk;
            if (pref != o.pref) return o.pref - pref;
            if (first != o.first) return o.first - first;
            return o.second - second;
        }
    }

    static {
        // every dart, highest score first; risk: how hard it is to hit as a set-up dart
        List<Dart> darts = new ArrayList<>();
        Dart[] finish = new Dart[51];
        darts.add(new Dart("Bull", 50, 2));
        finish[50] = darts.get(0);
        for (int n = 20; n >= 1; n--) darts.add(new Dart("T" + n, 3 * n, 1));
        darts.add(new Dart("25", 25, 1));
        for (int n = 20; n >= 1; n--) {
            Dart d = new Dart("D" + n, 2 * n, 2);
            darts.add(d);
            finish[2 * n] = d;
        }
        for (int n = 20; n >= 1; n--) darts.add(new Dart(String.valueOf(n), n, 0));
        Collections.sort(darts, (a, b) -> b.score - a.score);

        List<Integer> nums = new ArrayList<>();
        List<List<Way>> tables = new ArrayList<>();
        for (int rest = 2; rest <= 170; rest++) {
            List<Way> ways = new ArrayList<>();
            if (rest <= 50 && finish[rest] != null) ways.add(new Way(new Dart[0], finish[rest]));
            boolean more = ways.isEmpty();
            for (int i = 0; more && i < darts.size(); i++) {
                int left = rest - darts.get(i).score;
                if (left > 0 && left <= 50 && finish[left] != null) ways.add(new Way(new Dart[]{darts.get(i)}, finish[left]));
            }
            // a pair of set-up darts is taken once, the higher first
            more = ways.isEmpty();
            for (int i = 0; more && i < darts.size(); i++) {
                for (int j = i; j < darts.size(); j++) {
                    int left = rest - darts.get(i).score - darts.get(j).score;
                    if (left > 0 && left <= 50 && finish[left] != null)
                        ways.add(new Way(new Dart[]{darts.get(i), darts.get(j)}, finish[left]));
                }
            }
            if (ways.isEmpty()) continue;
            Collections.sort(ways);
            nums.add(rest);
            tables.add(ways);
        }

        NumToEnd = new int[nums.size()];
        String[][] comb = new String[7][nums.size()];
        for (int k = 0; k < nums.size(); k++) {
            NumToEnd[k] = nums.get(k);
            List<Way> ways = tables.get(k);
            for (int t = 0; t < 7; t++) comb[t][k] = ways.get(t < ways.size() ? t : 0).text;
        }
        CombToEnd = comb[0];
        CombToEnd2 = comb[1];
        CombToEnd3 = comb[2];
        CombToEnd4 = comb[3];
        CombToEnd5 = comb[4];
        CombToEnd6 = comb[5];
        CombToEnd7 = comb[6];
    }
}
