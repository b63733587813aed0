/*
 * Holds the game data for four levels as parallel arrays: for the level 4 animals, the level 7
 * countries and the level 19-named rivers, an array of drawable ids, an array of string ids and a
 * value array, and for the level 10 mountains only drawables and strings. Within a level, index i
 * names one entry throughout, so its picture, its name and its value must stay at the same
 * position in every array. The value arrays fall strictly as the index rises, so in any pair the
 * lower index holds the larger value. PlayTest ranks each shown pair by these values, reading the
 * arrays with the level's numLeft and numRight.
 */
package uz.eskishahar.app.bilimdon;

/**
 * The game data: for each level, an image and a name per entry, and the value that decides which
 * of two entries is the right answer.
 */
public class Array {
    /**
     * Twenty animal pictures, paired by index with texts4 and strong. Because strong falls from
     * 150000 at index 0 (whale) to 4 at index 19 (cat), the lower index is always the heavier one.
     * For example, in a pair of index 3 (hippopotamus, 1500) and index 10 (tiger, 220), 1500 >
     * 220, so PlayTest touches the side that shows index 3.
     */
    int[] images4 = {
            R.drawable.animal_whale, R.drawable.animal_elephant, R.drawable.animal_rhinoceros,
            R.drawable.animal_hippopotamus, R.drawable.animal_giraffe, R.drawable.animal_cow,
            R.drawable.animal_camel, R.drawable.animal_horse, R.drawable.animal_polar_bear,
            R.drawable.animal_zebra, R.drawable.animal_tiger, R.drawable.animal_lion,
            R.drawable.animal_gorilla, R.drawable.animal_ostrich, R.drawable.animal_kangaroo,
            R.drawable.animal_sheep, R.drawable.animal_goat, R.drawable.animal_wolf,
            R.drawable.animal_fox, R.drawable.animal_cat
    };
    /**
     * Names in the same order as images4. PlayTest checks the text under the left picture against
     * getString(texts4[numLeft]), so moving a name without its picture and weight breaks that
     * check.
     */
    int[] texts4 = {
            R.string.animal_whale, R.string.animal_elephant, R.string.animal_rhinoceros,
            R.string.animal_hippopotamus, R.string.animal_giraffe, R.string.animal_cow,
            R.string.animal_camel, R.string.animal_horse, R.string.animal_polar_bear,
            R.string.animal_zebra, R.string.animal_tiger, R.string.animal_lion,
            R.string.animal_gorilla, R.string.animal_ostrich, R.string.animal_kangaroo,
            R.string.animal_sheep, R.string.animal_goat, R.string.animal_wolf,
            R.string.animal_fox, R.string.animal_cat
    };
    // Typical adult weight in kilograms.
    int[] strong = {
            150000, 6000, 2300, 1500, 1200, 700, 600, 500, 450, 350,
            220, 190, 160, 120, 85, 75, 50, 40, 6, 4
    };

    /**
     * Forty country pictures, each at the same index as its name in texts7 and its area in
     * strong7. The areas stay strictly falling even where they are close, such as 450 at index 24
     * (Sweden) and 449 at index 25 (Uzbekistan). PlayTest picks the left side only when its value
     * is strictly greater, so two equal areas would make it always touch the right picture.
     */
    int[] images7 = {
            R.drawable.country_russia, R.drawable.country_canada, R.drawable.country_usa,
            R.drawable.country_china, R.drawable.country_brazil, R.drawable.country_australia,
            R.drawable.country_india, R.drawable.country_argentina, R.drawable.country_kazakhstan,
            R.drawable.country_algeria, R.drawable.country_saudi_arabia, R.drawable.country_mexico,
            R.drawable.country_indonesia, R.drawable.country_iran, R.drawable.country_mongolia,
            R.drawable.country_peru, R.drawable.country_egypt, R.drawable.country_turkey,
            R.drawable.country_chile, R.drawable.country_afghanistan, R.drawable.country_ukraine,
            R.drawable.country_france, R.drawable.country_spain, R.drawable.country_turkmenistan,
            R.drawable.country_sweden, R.drawable.country_uzbekistan, R.drawable.country_japan,
            R.drawable.country_germany, R.drawable.country_finland, R.drawable.country_norway,
            R.drawable.country_poland, R.drawable.country_italy, R.drawable.country_united_kingdom,
            R.drawable.country_kyrgyzstan, R.drawable.country_tajikistan, R.drawable.country_greece,
            R.drawable.country_south_korea, R.drawable.country_portugal, R.drawable.country_azerbaijan,
            R.drawable.country_austria
    };
    /**
     * Country names, index for index with images7 and strong7. A new country has to go into all
     * three arrays at the same position, and its area has to keep strong7 falling.
     */
    int[] texts7 = {
            R.string.country_russia, R.string.country_canada, R.string.country_usa,
            R.string.country_china, R.string.country_brazil, R.string.country_australia,
            R.string.country_india, R.string.country_argentina, R.string.country_kazakhstan,
            R.string.country_algeria, R.string.country_saudi_arabia, R.string.country_mexico,
            R.string.country_indonesia, R.string.country_iran, R.string.country_mongolia,
            R.string.country_peru, R.string.country_egypt, R.string.country_turkey,
            R.string.country_chile, R.string.country_afghanistan, R.string.country_ukraine,
            R.string.country_france, R.string.country_spain, R.string.country_turkmenistan,
            R.string.country_sweden, R.string.country_uzbekistan, R.string.country_japan,
            R.string.country_germany, R.string.country_finland, R.string.country_norway,
            R.string.country_poland, R.string.country_italy, R.string.country_united_kingdom,
            R.string.country_kyrgyzstan, R.string.country_tajikistan, R.string.country_greece,
            R.string.country_south_korea, R.string.country_portugal, R.string.country_azerbaijan,
            R.string.country_austria
    };
    // Area in thousands of square kilometres.
    int[] strong7 = {
            17098, 9985, 9834, 9597, 8516, 7692, 3287, 2780, 2725, 2382,
            2150, 1964, 1905, 1648, 1564, 1285, 1002, 784, 756, 652,
            604, 552, 506, 488, 450, 449, 378, 357, 338, 324,
            313, 301, 243, 200, 143, 132, 100, 92, 87, 84
    };

    // Level10 counts the later entry as right, so these stand in rising order of height.
    int[] images10 = {
            R.drawable.mountain_fuji, R.drawable.mountain_matterhorn, R.drawable.mountain_mont_blanc,
            R.drawable.mountain_elbrus, R.drawable.mountain_kilimanjaro, R.drawable.mountain_denali,
            R.drawable.mountain_aconcagua, R.drawable.mountain_lenin_peak, R.drawable.mountain_k2,
            R.drawable.mountain_everest
    };
    /**
     * Mountain names in the same rising order as images10. With no value array, the index itself
     * is the ranking, so a new mountain goes into both arrays at the position its height earns.
     * Everest stays last, at index 9.
     */
    int[] texts10 = {
            R.string.mountain_fuji, R.string.mountain_matterhorn, R.string.mountain_mont_blanc,
            R.string.mountain_elbrus, R.string.mountain_kilimanjaro, R.string.mountain_denali,
            R.string.mountain_aconcagua, R.string.mountain_lenin_peak, R.string.mountain_k2,
            R.string.mountain_everest
    };

    /**
     * Thirty river pictures, each matched by index with texts19 and strong19. The lengths fall
     * from 6650 at index 0 (Nile) to 346 at index 29 (Thames). In a pair of index 13 (Volga, 3531)
     * and index 20 (Ganges, 2525), the Volga is the longer river.
     */
    int[] images19 = {
            R.drawable.river_nile, R.drawable.river_amazon, R.drawable.river_yangtze,
            R.drawable.river_yellow_river, R.drawable.river_parana, R.drawable.river_congo,
            R.drawable.river_lena, R.drawable.river_mekong, R.drawable.river_irtysh,
            R.drawable.river_niger, R.drawable.river_missouri, R.drawable.river_mississippi,
            R.drawable.river_ob, R.drawable.river_volga, R.drawable.river_yukon,
            R.drawable.river_indus, R.drawable.river_danube, R.drawable.river_euphrates,
            R.drawable.river_zambezi, R.drawable.river_amu_darya, R.drawable.river_ganges,
            R.drawable.river_ural, R.drawable.river_syr_darya, R.drawable.river_dnieper,
            R.drawable.river_orinoco, R.drawable.river_don, R.drawable.river_tigris,
            R.drawable.river_rhine, R.drawable.river_seine, R.drawable.river_thames
    };
    /**
     * River names, ordered exactly as images19. The three river arrays are all 30 long, and they
     * must stay that length together.
     */
    int[] texts19 = {
            R.string.river_nile, R.string.river_amazon, R.string.river_yangtze,
            R.string.river_yellow_river, R.string.river_parana, R.string.river_congo,
            R.string.river_lena, R.string.river_mekong, R.string.river_irtysh,
            R.string.river_niger, R.string.river_missouri, R.string.river_mississippi,
            R.string.river_ob, R.string.river_volga, R.string.river_yukon,
            R.string.river_indus, R.string.river_danube, R.string.river_euphrates,
            R.string.river_zambezi, R.string.river_amu_darya, R.string.river_ganges,
            R.string.river_ural, R.string.river_syr_darya, R.string.river_dnieper,
            R.string.river_orinoco, R.string.river_don, R.string.river_tigris,
            R.string.river_rhine, R.string.river_seine, R.string.river_thames
    };
    // Length in kilometres.
    int[] strong19 = {
            6650, 6400, 6300, 5464, 4880, 4700, 4400, 4350, 4248, 4180,
            3767, 3730, 3650, 3531, 3185, 3180, 2850, 2800, 2574, 2540,
            2525, 2428, 2212, 2201, 2140, 1870, 1850, 1233, 777, 346
    };
}
