/*
 * Returns one of five fixed English instruction texts, picked uniformly at random with Kotlin's
 * default Random. Each text asks for exaggerated, cheerful praise of a selfie in at most 60 words,
 * opening with an interjection and using emojis or expressions. Each also says to reply in English
 * for a speaker in the United States. When the photo shows no people, each text asks for praise of
 * the photo and the photographer. The texts differ in style: plain flattery, comparison with a
 * popular star, finding the celebrity the person most resembles, or speaking as an excited fan who
 * mistakes the person for that celebrity.
 */
package renmeto.photochat.askai.chatbot.heyphoto.praiseme.helpers;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.random.Random;

public final class Prompts {

    /**
     * 生成一个随机提示词
     * @return 随机提示词
     */
    public static String randomPrompt() {
        // The list is rebuilt on every call and never stored, so each call pays for building it
        // but no state carries over. Entries can be added or removed here without other changes,
        // because the random index is bounded by the list's size rather than by a fixed count.
        final List<String> prompts = CollectionsKt.listOf(new String[]{
                "This is my selfie. Please use the most vivid and interesting words to praise me and the content in the photo as much as possible, to make me happy, laugh, and more confident. The content must use the particles modal, punctuations, and emojis to expression your compliment. Use exaggerated particles as the beginning and the entire words are limit to 60. If there are no people in the photo, praise the photo for being well taken and the photographer for being very skilled. Please note that this person is in the United States and speaks English. Please also reply in English.",
                "This is my selfie. Please use the hottest superstars and use the most vivid and interesting language to praise me and the content in the photo as much as possible to make me happy and more confident. The content must use the particles modal, punctuations, and emojis to expression your compliment. Use exaggerated particles as the beginning and the entire words are limit to 60. If there are no people in the photo, praise the photo for being well taken and the photographer for being very skilled. Please note that this person is in the United States and speaks English. Please also reply in English.",
                "This is my selfie. Please use exaggerated and interesting words to praise me as much as possible, making me happy and more confident. The content must use the particles modal, punctuations, and emojis to expression your compliment. Use exaggerated particles as the beginning and the entire words are limit to 60. If there are no people in the photo, praise the photo for being well taken and the photographer for being very skilled. Please note that this person is in the United States and speaks English. Please also reply in English.",
                "This is my selfie. Please see which celebrity I look like the most. Please use content related to this celebrity to praise me as much as possible and use a funny tone to make me laugh. You must start with an exaggerated interjection and use interjections and expressions to express surprise. The content is limited to 60 words. If there are no people in the photo, praise the photo for being well taken and the photographer for being very skilled. Please note that this person is in the United States and speaks English. Please also reply in English.",
                "This is my selfie. See which celebrity it looks like the most. Pretend to be mistaken for this celebrity. Use the exaggerated tone of a veteran fan of this celebrity to express how amazed you are and how beautiful the person in the photo is. Praise the person in the photo as much as possible. Use interjections and expressions to express your excitement as much as possible, and start the content with an interjection of exclamation. The content is limited to 60 words. If there are no people in the photo, praise the photo for being well taken and the photographer for being very skilled. Please note that this person is in the United States and speaks English. Please also reply in English."
        });


        // nextInt(n) returns a value from 0 up to n - 1, so with five entries the index is 0 to 4
        // and each text has a one-in-five chance. An empty list would make nextInt throw
        // IllegalArgumentException, so at least one entry must remain.
        return prompts.get(Random.Default.nextInt(prompts.size()));
    }
}
