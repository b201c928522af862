# Makes the placeholder assets that stand in for what can't be had here (run with /usr/bin/python3 and
# Debian's python3-onnx): tts_model.onnx, a tiny stand-in for the real voice model's weights, and
# bgm.wav, the clip played between parts.
#
# The model takes phones (int64 [1, N]), spk (float [1, S]), lang (float [1, L]) and speed (float [1])
# and returns wave (float [1, 1, N * 256]): 256 samples of a sine for each phone, at a frequency of
# 120 + 15 * phone + 200 * mean(spk) + 100 * mean(lang) Hz, its phase scaled by speed, amplitude 0.3.
import math
import struct
import wave

import numpy as np
import onnx
from onnx import TensorProto, helper, numpy_helper

OUT = "src/main/assets/"


def const(name, values, dtype=np.float32):
    return helper.make_node("Constant", [], [name], value=numpy_helper.from_array(np.array(values, dtype=dtype), name))


nodes = [
    const("k15", 15.0), const("k120", 120.0), const("k200", 200.0), const("k100", 100.0),
    const("twoPiOverRate", 2 * math.pi / 22050), const("amp", 0.3),
    const("t", np.arange(256)), const("lastAxis", [-1], np.int64), const("waveShape", [1, 1, -1], np.int64),
    helper.make_node("Cast", ["phones"], ["pf"], to=TensorProto.FLOAT),
    helper.make_node("ReduceMean", ["spk"], ["spkMean"], axes=[1]),
    helper.make_node("ReduceMean", ["lang"], ["langMean"], axes=[1]),
    helper.make_node("Mul", ["pf", "k15"], ["pfScaled"]),
    helper.make_node("Mul", ["spkMean", "k200"], ["spkPart"]),
    helper.make_node("Mul", ["langMean", "k100"], ["langPart"]),
    helper.make_node("Add", ["pfScaled", "k120"], ["f1"]),
    helper.make_node("Add", ["f1", "spkPart"], ["f2"]),
    helper.make_node("Add", ["f2", "langPart"], ["freq"]),
    helper.make_node("Unsqueeze", ["freq", "lastAxis"], ["freq3"]),
    helper.make_node("Mul", ["freq3", "t"], ["ft"]),
    helper.make_node("Mul", ["ft", "twoPiOverRate"], ["phase0"]),
    helper.make_node("Mul", ["phase0", "speed"], ["phase"]),
    helper.make_node("Sin", ["phase"], ["sine"]),
    helper.make_node("Mul", ["sine", "amp"], ["scaled"]),
    helper.make_node("Reshape", ["scaled", "waveShape"], ["wave"]),
]
graph = helper.make_graph(
    nodes, "placeholder_voice",
    [helper.make_tensor_value_info("phones", TensorProto.INT64, [1, "N"]),
     helper.make_tensor_value_info("spk", TensorProto.FLOAT, [1, "S"]),
     helper.make_tensor_value_info("lang", TensorProto.FLOAT, [1, "L"]),
     helper.make_tensor_value_info("speed", TensorProto.FLOAT, [1])],
    [helper.make_tensor_value_info("wave", TensorProto.FLOAT, [1, 1, "W"])])
model = helper.make_model(graph, opset_imports=[helper.make_opsetid("", 17)])
model.ir_version = 8
onnx.checker.check_model(model)
onnx.save(model, OUT + "tts_model.onnx")

# bgm.wav: 0.3 s of a fading 660 Hz tone, 16-bit mono at 22050 Hz.
with wave.open(OUT + "bgm.wav", "wb") as bgm:
    bgm.setnchannels(1)
    bgm.setsampwidth(2)
    bgm.setframerate(22050)
    n = int(22050 * 0.3)
    bgm.writeframes(b"".join(struct.pack("<h", int(6000 * (1 - i / n) * math.sin(2 * math.pi * 660 * i / 22050)))
                             for i in range(n)))
